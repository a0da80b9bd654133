/*
 * Produces mark ids at boot and at update by calling into a native library that is loaded once
 * when the class is first used. If loading fails, both methods return an empty string instead of
 * calling native code.
 */
package com.dalvira.markproject;

public class MarkTools {

    /**
     * Public and non-final, so other code can overwrite the load result.
     */
    public static boolean libraryLoaded;

    static {
        try{
            System.loadLibrary("native-lib");
            libraryLoaded = true;
        }catch (Throwable e){
            libraryLoaded = false;
            e.printStackTrace();
        }
    }

    /**
     * 启动时生成标记id.
     *
     * @return id.
     */
    public String getBootMark() {
        if (libraryLoaded)
            return getNativeBootMark();
        else
            return "";
    }

    /**
     * 更新时生成标记id.
     *
     * @return id.
     */
    public String getUpdateMark() {
        if (libraryLoaded)
            return getNativeUpdateMark();
        else
            return "";
    }

    private native String getNativeUpdateMark();

    private native String getNativeBootMark();

}

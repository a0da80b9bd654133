/*
 * Integer identifiers for reader windows, most in a consecutive block from 900000000.
 */
package com.torbedor.iReader.ui.window;

public class WindowUtil {

    public static final int ID_WINDOW_MENU = 900000000;
    public static final int ID_WINDOW_SECOND = 900000001;// 弹出
    public static final int ID_WINDOW_THREE = 900000002;
    public static final int ID_WINDOW_HIGHLIGHT = 900000003;
    public static final int ID_WINDOW_TTS = 900000004; //听书
    public static final int ID_WINDOW_FONT_AD = 900000004;
    public static final int ID_WINDOW_WIFI_SEND = 900000006;
    public static final int ID_WINDOW_SKIN_OPTION = 900000007;
    public static final int ID_WINDOW_SECOND_EXT = 900000008;
    public static final int ID_WINDOW_SORT_MENU = 900000009;
    public static final int ID_WINDOW_BOOKLIST_NAME_EDIT = 900000010;
    public static final int ID_WINDOW_FONT_LIST = 900000011;
    /**
     * The search window sits at 800000000, outside the block the others use.
     */
    public static final int ID_WINDOW_SERACH = 800000000;
}

package com.torbedor.iReader.app;

import android.support.v4.util.ArrayMap;

import com.torbedor.iReader.DB.SPHelper;
import com.torbedor.iReader.JNI.reflect.TypefaceManager;

import java.io.File;
import java.util.List;
import java.util.Map;

/**
 * The fonts the reader can use: the names of the installed font files and, per name, the file.
 */
public class FontConfigStore {

    public static final FontConfigStore INSTANCE = new FontConfigStore();

    public static FontConfigStore getInstance() {
        return INSTANCE;
    }

    public List<String> getFontList() {
        return TypefaceManager.getInstance().getFontList();
    }

    /** Font name -> file path of the installed fonts (type 1 Latin, 2 Chinese: the same files serve both). */
    public ArrayMap<String, String> getFontMap(int type) {
        ArrayMap<String, String> map = new ArrayMap<String, String>();
        for (Map.Entry<String, File> e : TypefaceManager.getInstance().mFontFileMap.entrySet()) {
            map.put(e.getKey(), e.getValue().getAbsolutePath());
        }
        return map;
    }

    /** The installed font's name for its file, or "" when the file is no installed font. */
    public String getFontNameByPath(String path) {
        for (Map.Entry<String, String> e : getFontMap(0).entrySet()) {
            if (e.getValue().equals(path)) {
                return e.getKey();
            }
        }
        return "";
    }

    /** Remembers which font (by its name in the font files) a shown font name stands for; type 0 Chinese, 1 Latin. */
    public void saveFontMapping(String fontName, String displayName, int type) {
        SPHelper.getInstance().setString("font_mapping_" + type + "_" + displayName, fontName);
    }
}

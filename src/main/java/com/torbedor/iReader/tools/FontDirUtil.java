package com.torbedor.iReader.tools;

import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.fileDownload.FileDownloadManager;
import com.torbedor.iReader.fileDownload.FileDownloadProperty;

import java.util.ArrayList;

/** Whether any downloaded font of a type (1 Chinese, 7 Latin) still has its file in the font folder. */
public class FontDirUtil {
    public static boolean hasFontFiles(int type) {
        ArrayList<FileDownloadProperty> fonts = FileDownloadManager.getInstance().getFilePropertys(type);
        if (fonts == null) {
            return false;
        }
        for (FileDownloadProperty p : fonts) {
            String path = p.getFontPath();
            if (path != null && path.startsWith(PATH.getFontDir()) && FILE.isExist(path)) {
                return true;
            }
        }
        return false;
    }
}

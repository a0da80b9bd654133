package com.torbedor.aac;

import java.io.File;

/**
 * File removal for the AAC cache. A cache entry is a folder (AacBuffer keeps its data and info
 * files in it), so deleting removes the contents too; null is ignored.
 */
public class FileUtil {
    public static void deleteFile(File file) {
        if (file == null) {
            return;
        }
        File[] files = file.listFiles();
        if (files != null) {
            for (File child : files) {
                deleteFile(child);
            }
        }
        file.delete();
    }

    public static void deleteDirectory(File dir) {
        deleteFile(dir);
    }
}

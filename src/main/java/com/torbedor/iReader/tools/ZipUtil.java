/*
 * Writes a zip archive from a list of paths, one entry per file, each named by the file's name
 * alone without its folders.
 */
package com.torbedor.iReader.tools;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Zip archives.
 */
public class ZipUtil {

    /** Packs the existing files (each by its name) into a new zip at zipPath. */
    public static void zipFiles(List<String> files, String zipPath) throws IOException {
        // The archive is created or overwritten at once, so a list with no usable files still
        // leaves an empty zip.
        ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zipPath));
        try {
            byte[] buffer = new byte[8192];
            for (String path : files) {
                File file = new File(path);
                // Folders and missing paths are skipped without notice.
                if (!file.isFile()) {
                    continue;
                }
                // Entries carry no folder, so two files with the same name make putNextEntry throw
                // a ZipException for the duplicate.
                out.putNextEntry(new ZipEntry(file.getName()));
                FileInputStream in = new FileInputStream(file);
                try {
                    int n;
                    while ((n = in.read(buffer)) != -1) {
                        out.write(buffer, 0, n);
                    }
                } finally {
                    in.close();
                }
                out.closeEntry();
            }
        } finally {
            // Closing writes the zip's central directory. It runs even after a failure, and the
            // IOException then goes to the caller.
            out.close();
        }
    }
}

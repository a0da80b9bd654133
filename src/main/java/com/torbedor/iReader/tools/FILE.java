/*
 * Static java.io helpers for the reader's files: existence checks, folder creation, recursive
 * delete, rename with a fallback swap, copy, whole-file read and whole-file write. Most failures
 * come back as a return value (false, -1, null or an error text) after being logged through LOG.e,
 * not as an exception. Streams opened here are closed in finally blocks through close, which logs
 * its own IOException and does not throw it. copy(InputStream, String) also takes over the stream
 * it is given and closes it.
 */
package com.torbedor.iReader.tools;

import com.torbedor.iReader.app.PATH;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * File helpers of the reader: existence checks, copy, read and write of whole files.
 */
public class FILE {

    /**
     * Null and "" both give false before any File is built.
     */
    public static boolean isExist(String path) {
        return path != null && path.length() > 0 && new File(path).exists();
    }

    public static boolean isDirExist(String path) {
        return path != null && path.length() > 0 && new File(path).isDirectory();
    }

    public static boolean createDir(String path) {
        if (path == null) {
            return false;
        }
        File dir = new File(path);
        // True when the folder is already there or mkdirs made it with its parents; an existing
        // plain file at path gives false.
        return dir.isDirectory() || dir.mkdirs();
    }

    /** Deletes a file, or a folder with all it holds. */
    public static boolean delete(String path) {
        return path != null && path.length() > 0 && delete(new File(path));
    }

    /**
     * Depth first: children go before their folder, because File.delete removes only empty
     * folders. listFiles is null for a plain file, so recursion stops there. The result is only
     * this file's own delete, so a child that stays behind shows up as the folder's delete
     * failing.
     */
    private static boolean delete(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        return file.delete();
    }

    /** Like delete, but never throws. */
    public static boolean deleteFileSafe(String path) {
        // Catches runtime exceptions thrown by the file calls, such as SecurityException, which
        // delete does not catch.
        try {
            return delete(path);
        } catch (Exception e) {
            LOG.e(e);
            return false;
        }
    }

    public static boolean rename(String from, String to) {
        if (from == null || to == null) {
            return false;
        }
        File source = new File(from);
        File target = new File(to);
        // If the plain rename fails while both files exist, target is moved to a unique backup
        // name, source takes its place, and the backup is dropped.
        if (source.renameTo(target)) {
            return true;
        }
        if (!source.exists() || !target.exists()) {
            return false;
        }
        File backup = new File(to + "." + System.nanoTime() + ".tmp");
        if (!target.renameTo(backup)) {
            return false;
        }
        if (source.renameTo(target)) {
            backup.delete();
            return true;
        }
        // The second rename failed, so the old target is put back from its backup.
        backup.renameTo(target);
        return false;
    }

    /** Drops the cached chapters of a book. */
    public static void clearChapCache(int bookId) {
        // The book id is appended directly to the chapter folder, e.g. id 42 gives getChapDir() +
        // "42".
        delete(PATH.getChapDir() + bookId);
    }

    /** Extension without the dot, or "" when the name has none. */
    public static String getExt(String path) {
        if (path == null) {
            return "";
        }
        String name = new File(path).getName();
        int dot = name.lastIndexOf('.');
        // Only the name part is searched: "a/b.tar.gz" gives "gz", while "a.b/readme" gives "".
        return dot < 0 ? "" : name.substring(dot + 1);
    }

    /** File name without folder and extension. */
    public static String getNameNoPostfix(String path) {
        if (path == null) {
            return "";
        }
        String name = new File(path).getName();
        int dot = name.lastIndexOf('.');
        // A dot at index 0 keeps the whole name, so ".nomedia" stays ".nomedia" and "x/book.txt"
        // gives "book".
        return dot <= 0 ? name : name.substring(0, dot);
    }

    /** Copies the stream to path; returns the bytes written, or -1 on failure. The stream is closed. */
    public static int copy(InputStream in, String path) {
        // The stream is closed even when the arguments are bad, so a caller can always hand it
        // over.
        if (in == null || path == null) {
            close(in);
            return -1;
        }
        FileOutputStream out = null;
        try {
            File file = new File(path);
            // Parent folders are made first; if mkdirs fails, FileOutputStream reports the error.
            if (file.getParentFile() != null) {
                file.getParentFile().mkdirs();
            }
            out = new FileOutputStream(file);
            byte[] buffer = new byte[8192];
            int size = 0;
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
                size += n;
            }
            return size;
        } catch (IOException e) {
            LOG.e(e);
            return -1;
        } finally {
            close(out);
            close(in);
        }
    }

    public static boolean copy(String from, String to) {
        try {
            // A missing source throws FileNotFoundException, which gives false. Any count of 0 or
            // more, including 0 for an empty file, counts as success.
            return copy(new FileInputStream(from), to) >= 0;
        } catch (IOException e) {
            LOG.e(e);
            return false;
        }
    }

    /** The whole file as UTF-8 text, or null when it can't be read. */
    public static String read(String path) {
        // A missing file returns null without logging; a read error is logged and also returns
        // null.
        if (!isExist(path)) {
            return null;
        }
        FileInputStream in = null;
        try {
            in = new FileInputStream(path);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            // Decoding waits until all bytes are collected, so a multi-byte UTF-8 character split
            // across two buffer reads stays whole.
            return out.toString("UTF-8");
        } catch (IOException e) {
            LOG.e(e);
            return null;
        } finally {
            close(in);
        }
    }

    public static boolean writeFile(byte[] data, String path) {
        // Success means the error text is empty.
        return writeFileReturnError(data, path).length() == 0;
    }

    /** Writes data to path; returns "" on success, else the error message. */
    public static String writeFileReturnError(byte[] data, String path) {
        FileOutputStream out = null;
        try {
            File file = new File(path);
            if (file.getParentFile() != null) {
                file.getParentFile().mkdirs();
            }
            out = new FileOutputStream(file);
            out.write(data);
            out.flush();
            return "";
        } catch (Exception e) {
            LOG.e(e);
            // String.valueOf turns a null message into the text "null".
            return String.valueOf(e.getMessage());
        } finally {
            close(out);
        }
    }

    /**
     * Null is ignored. A failing close is logged, not thrown, so it can sit in finally blocks
     * without replacing the first error.
     */
    public static void close(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
                LOG.e(e);
            }
        }
    }
}

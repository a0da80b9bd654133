/*
 * Static helpers that read, write, delete and prune byte files, with every path resolved through
 * file(). readBytes and readFileBytes forward to read; save and saveBytes forward to write. read
 * returns null instead of throwing. write returns false if opening or writing the file fails.
 */
package unnamed;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

/**
 * Keeps byte data in files. A path that does not start with "/" is taken under the storage root
 * (StorageUtil.getStorageRoot()).
 */
public class FileStorage {

    /**
     * For example, "img/a.bin" resolves to root/img/a.bin, while "/tmp/a.bin" is used as is.
     */
    private static File file(String path) {
        return path.startsWith("/") ? new File(path) : new File(StorageUtil.getStorageRoot(), path);
    }

    public static boolean exists(String path) {
        // A null path, or a path naming a directory, counts as missing.
        return path != null && file(path).isFile();
    }

    public static boolean fileExists(String path) {
        return exists(path);
    }

    public static byte[] read(String path) {
        if (!exists(path)) {
            return null;
        }
        File f = file(path);
        // The buffer is sized from the file length before reading. The loop repeats because a
        // single read may return fewer bytes, and it stops when the buffer is full or the stream
        // ends.
        byte[] data = new byte[(int) f.length()];
        FileInputStream in = null;
        try {
            in = new FileInputStream(f);
            int off = 0;
            int n;
            while (off < data.length && (n = in.read(data, off, data.length - off)) > 0) {
                off += n;
            }
            return data;
        } catch (Exception ex) {
            return null;
        } finally {
            try {
                if (in != null) {
                    in.close();
                }
            } catch (Exception ignored) {
            }
        }
    }

    public static byte[] readBytes(String path) {
        return read(path);
    }

    public static byte[] readFileBytes(String path) {
        return read(path);
    }

    public static boolean write(String path, byte[] data) {
        File f = file(path);
        // Missing parent folders are created first so that opening the stream does not fail for
        // them.
        if (f.getParentFile() != null) {
            f.getParentFile().mkdirs();
        }
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(f);
            out.write(data);
            return true;
        } catch (Exception ex) {
            // A failed write deletes the file, so no partial content remains at the path.
            f.delete();
            return false;
        } finally {
            try {
                if (out != null) {
                    out.close();
                }
            } catch (Exception ignored) {
            }
        }
    }

    public static boolean save(String path, byte[] data) {
        return write(path, data);
    }

    public static boolean saveBytes(String path, byte[] data) {
        return write(path, data);
    }

    public static void delete(String path) {
        file(path).delete();
    }

    /** Deletes everything under the storage root. */
    public static void clear() {
        FileNameUtil.clearDir(new File(StorageUtil.getStorageRoot()));
    }

    /** Deletes the files under the storage root that are older than the given number of days. */
    public static void clearStorage(int days) {
        // days * 86400000L is computed as a long, so large day counts do not overflow. For
        // example, 7 days deletes files last modified more than 604,800,000 ms ago.
        clearOlder(new File(StorageUtil.getStorageRoot()), System.currentTimeMillis() - days * 86400000L);
    }

    private static void clearOlder(File dir, long before) {
        File[] files = dir.listFiles();
        if (files != null) {
            for (File f : files) {
                // Subfolders are searched recursively, but only files are deleted, so the folders
                // themselves remain.
                if (f.isDirectory()) {
                    clearOlder(f, before);
                } else if (f.lastModified() < before) {
                    f.delete();
                }
            }
        }
    }
}

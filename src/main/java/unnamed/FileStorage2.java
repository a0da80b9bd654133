/*
 * Serializes one object to a file with Java object streams and reads it back. writeObject creates
 * any missing parent folders, writes the object and returns true. On any exception it deletes the
 * file and returns false. readObject returns null both for a missing file and for any read or
 * class error, so a null result does not tell which of these happened. The six other methods only
 * forward to these two.
 */
package unnamed;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * Keeps serializable objects in files: write/save store an object at a path, read/load give it back
 * (null when the file is missing or unreadable).
 */
public class FileStorage2 {

    public static boolean writeObject(Object obj, String path) {
        File file = new File(path);
        if (file.getParentFile() != null) {
            file.getParentFile().mkdirs();
        }
        ObjectOutputStream out = null;
        try {
            out = new ObjectOutputStream(new FileOutputStream(file));
            out.writeObject(obj);
            return true;
        } catch (Exception ex) {
            // Deleting here keeps a half-written file from being left at the path; reading such a
            // file would also end in null.
            file.delete();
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

    public static Object readObject(String path) {
        File file = new File(path);
        if (!file.exists()) {
            return null;
        }
        ObjectInputStream in = null;
        FileInputStream fileIn = null;
        try {
            fileIn = new FileInputStream(file);
            in = new ObjectInputStream(fileIn);
            return in.readObject();
        } catch (Exception ex) {
            return null;
        } finally {
            try {
                // Closing the object stream also closes the file stream under it. The file stream
                // is closed on its own only when the object stream was never made, such as when
                // its constructor could not read a stream header from an empty file.
                if (in != null) {
                    in.close();
                } else if (fileIn != null) {
                    fileIn.close();
                }
            } catch (Exception ignored) {
            }
        }
    }

    public static boolean write(Object obj, String path) {
        return writeObject(obj, path);
    }

    public static boolean save(Object obj, String path) {
        return writeObject(obj, path);
    }

    public static boolean saveObject(Object obj, String path) {
        return writeObject(obj, path);
    }

    public static Object read(String path) {
        return readObject(path);
    }

    public static Object load(String path) {
        return readObject(path);
    }

    public static Object loadObject(String path) {
        return readObject(path);
    }
}

package unnamed;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Writes bytes to a file.
 */
public final class FileWriteUtil {
    private FileWriteUtil() {
    }

    /** Writes {@code data} to {@code file} (replacing it); false when that failed. */
    public static boolean writeToFile(byte[] data, File file) {
        if (data == null || file == null) {
            return false;
        }
        if (file.getParentFile() != null) {
            file.getParentFile().mkdirs();
        }
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            out.write(data);
            return true;
        } catch (IOException e) {
            return false;
        } finally {
            KeyboardUtils.closeQuietly(out);
        }
    }
}

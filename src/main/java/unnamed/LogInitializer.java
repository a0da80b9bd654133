package unnamed;

import java.io.File;

/**
 * Prepares the offline action log: makes sure the folder its files are written to exists.
 */
public final class LogInitializer {

    private LogInitializer() {
    }

    public static void init() {
        String root = StorageUtil.getRootDir();
        if (root != null) {
            File dir = new File(root);
            if (!dir.exists()) {
                dir.mkdirs();
            }
        }
    }
}

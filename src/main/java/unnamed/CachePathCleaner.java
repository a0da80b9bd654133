package unnamed;

import java.io.File;

/**
 * Empties a cache folder on its own thread (the folder itself stays); then runs the given
 * follow-up, if any.
 */
public class CachePathCleaner extends Thread {
    private final Runnable onDone;
    private String path;

    public CachePathCleaner(Runnable onDone) {
        this.onDone = onDone;
    }

    public void setPath(String path) {
        this.path = path;
    }

    @Override
    public void run() {
        if (path != null) {
            StorageUtils.clearDir(new File(path));
        }
        if (onDone != null) {
            onDone.run();
        }
    }
}

package download;

import java.io.Serializable;

/**
 * How far a file download has got: its file, status (-1 failed, 0 waiting, 1 running, 2 paused,
 * 4 done), bytes done of total, and the progress as a fraction.
 */
public class DownloadProgressInfo implements Serializable {

    public String filePath;
    public int status;
    public long current;
    public long total;
    /** Done part, 0..1. */
    public double progress;
    public float percent;

    /** The done part of total, 0..1; 0 when the total is not known. */
    public static double getProgress(long done, long total) {
        return total <= 0 ? 0 : Math.min(1d, done / (double) total);
    }

    public static double computeProgress(long done, long total) {
        return getProgress(done, total);
    }
}

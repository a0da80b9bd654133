/*
 * Keeps a DownloadProgress for each channel, grouped by category and built from the selection map
 * that getSelectedChannels returns. The update methods set flags and counts on one entry,
 * addressed by category and channel name.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;

public class OfflineProgressTracker {
    // categortName -> (channelName -> downloadProgress)
    volatile public HashMap<String, HashMap<String, DownloadProgress>> progressMap;

    /**
     * Every channel gets the same wifi setting, and a name listed twice in one category ends up as
     * a single entry.
     */
    public static OfflineProgressTracker
    createFromChannels(LinkedHashMap<String, ArrayList<String>> channels, boolean isWifi) {
        OfflineProgressTracker tracker = new OfflineProgressTracker();
        tracker.progressMap = new HashMap<String, HashMap<String, DownloadProgress>>();
        for (String categoryName : channels.keySet()) {
            HashMap<String, DownloadProgress> channelMap = new HashMap<String, DownloadProgress>();
            ArrayList<String> channelNames = channels.get(categoryName);
            for (String channelName : channelNames) {
                channelMap.put(channelName, new DownloadProgress(isWifi));
            }
            tracker.progressMap.put(categoryName, channelMap);
        }
        return tracker;
    }

    /**
     * An unknown category or channel, or a null progressMap on a tracker not made by the factory,
     * throws a NullPointerException that is printed and ignored, leaving nothing changed.
     */
    public void markStarted(String categoryName, String channelName) {
        try {
            progressMap.get(categoryName).get(channelName).started = true;
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    public void markDownloading(String categoryName, String channelName) {
        try {
            progressMap.get(categoryName).get(channelName).downloading = true;
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    /**
     * Resets downloadedCount to the new total, which getProgress reads as 25 percent on wifi.
     */
    public void setTotalCount(String categoryName, String channelName, int count) {
        try {
            progressMap.get(categoryName).get(channelName).totalCount = count;
            progressMap.get(categoryName).get(channelName).downloadedCount = count;
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    public void setDownloadedCount(String categoryName, String channelName, int count) {
        try {
            progressMap.get(categoryName).get(channelName).downloadedCount = count;
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }
}

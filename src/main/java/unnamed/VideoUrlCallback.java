package unnamed;

import java.util.List;
import java.util.Set;

/**
 * Result of resolving a video page to playable urls.
 */
public interface VideoUrlCallback {
    void onSuccess(List<String> backupUrls, String backupUrl, VideoQuality quality, Set<VideoQuality> availableQualities);

    void onFailure(String message);
}

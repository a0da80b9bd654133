package unnamed;

import com.wellatro.share2.YdSocialMedia;

/**
 * Told how sharing to a platform goes: started, done, or failed (with the platform's error code
 * when it gives one).
 */
public interface ShareListener {
    void onShareStart(YdSocialMedia media);

    void onShareSuccess(YdSocialMedia media);

    void onShareFailed(YdSocialMedia media, String message);

    default void onShareFailedWithCode(YdSocialMedia media, int code, String message) {
        onShareFailed(media, message);
    }
}

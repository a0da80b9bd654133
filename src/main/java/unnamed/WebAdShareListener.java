/*
 * Logs the start, success and failure of a web ad share through Logger2.d, each line with the
 * medium and the shared page's URL. Nothing else is done with the outcome.
 */
package unnamed;

import com.wellatro.news.ui.share2.WebAdShareDataAdapter;
import com.wellatro.share2.YdSocialMedia;

/** Follows the share of a web ad page and logs its outcome for the ad. */
public class WebAdShareListener implements ShareListener {
    private static final String TAG = "WebAdShare";

    private final YdSocialMedia socialMedia;
    private final WebAdShareDataAdapter shareDataAdapter;

    public WebAdShareListener(YdSocialMedia socialMedia, WebAdShareDataAdapter shareDataAdapter) {
        this.socialMedia = socialMedia;
        this.shareDataAdapter = shareDataAdapter;
    }

    @Override
    public void onShareStart(YdSocialMedia media) {
        Logger2.d(TAG, "share start " + media + " " + shareDataAdapter.getUrl());
    }

    @Override
    public void onShareSuccess(YdSocialMedia media) {
        Logger2.d(TAG, "share success " + media + " " + shareDataAdapter.getUrl());
    }

    @Override
    public void onShareFailed(YdSocialMedia media, String message) {
        // The failure message is added after the URL.
        Logger2.d(TAG, "share failed " + media + " " + shareDataAdapter.getUrl() + ": " + message);
    }
}

package unnamed;

import android.text.TextUtils;

import java.io.Serializable;

/**
 * An ad shown as the image of the pull-to-refresh header: its image urls and how long it shows
 * (ms).
 */
public class PtrAdInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    public String[] imageUrls;
    public int showDuration;

    /** The first image url, or null. */
    public String getUrl() {
        if (imageUrls != null) {
            for (String url : imageUrls) {
                if (!TextUtils.isEmpty(url)) {
                    return url;
                }
            }
        }
        return null;
    }

    public int getShowDuration() {
        return showDuration;
    }
}

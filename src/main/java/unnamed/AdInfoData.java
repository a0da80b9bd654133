package unnamed;

import android.view.View;

/**
 * The ad a video player shows around a video: its type, how it is shown, the view that draws it
 * and the text of its action button.
 */
public class AdInfoData {
    private int adType;
    private int showType;
    private View adView;
    private String actionText;
    /** Which ad network the ad came from (1 and 4 show that network's logo). */
    private int adSource;

    public int getAdType() {
        return adType;
    }

    public void setAdType(int adType) {
        this.adType = adType;
    }

    public int getShowType() {
        return showType;
    }

    public void setShowType(int showType) {
        this.showType = showType;
    }

    public View getAdView() {
        return adView;
    }

    public void setAdView(View adView) {
        this.adView = adView;
    }

    public String getActionText() {
        return actionText;
    }

    public void setActionText(String actionText) {
        this.actionText = actionText;
    }

    public int getAdSource() {
        return adSource;
    }
}

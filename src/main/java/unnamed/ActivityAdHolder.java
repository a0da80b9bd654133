/*
 * Binds an activity-style ad card on the large-image layout, adding an icon and a label. Tapping
 * its container opens the card's target page in a web view and logs click, flag and timing events.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.wellatro.news.HipuApplication;
import com.wellatro.news.R;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.content.HipuWebViewActivity;

public class ActivityAdHolder extends LargeImageAdHolder {

    protected TextView activityName;

    protected YdNetworkImageView activityIcon;

    public ActivityAdHolder(View view) {
        super(view);

        activityIcon = view.findViewById(R.id.activityIcon);
        activityName = view.findViewById(R.id.activityName);
        // Applies the app's scaled text size for 11 so the label follows the user's text size
        // setting; SignUpAdHolder replaces it afterward.
        activityName.setTextSize(HipuApplication.getInstance().getScaledTextSize(11));

        View container = view.findViewById(R.id.activity_container);

        container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // One timestamp is shared by the web view launch and the timing tracker, so both
                // record the same start.
                long startedAt = System.currentTimeMillis();
                String url = null;
                // The literal string "null" counts as empty; in that case the ads channel id is
                // used as the target instead.
                if (!TextUtils.isEmpty(adCard.actionUrl) && !"null".equalsIgnoreCase(adCard.actionUrl)) {
                    url = adCard.actionUrl;
                } else {
                    url = adCard.getAdsChannelId();
                }

                // Nothing is opened or tracked when neither value gives a usable target.
                if (!TextUtils.isEmpty(url) && !"null".equalsIgnoreCase(url)) {
                    HipuWebViewActivity.startAdCardWithUrl(v.getContext(), adCard, startedAt, url);

                    AdClickTracker.trackClick(adCard, null, null, null);
                    AdClickTracker.trackActivityFlag(adCard, true, null);
                    AdClickTracker.trackActivityTime(adCard, startedAt, url);
                }
            }
        });
    }

    @Override
    public void loadImages() {
        super.loadImages();

        // A missing icon hides the icon so a recycled holder shows no previous image.
        if (!TextUtils.isEmpty(adCard.iconUrlAlt)) {
            activityIcon.setVisibility(View.VISIBLE);
            activityIcon.setImageUrl(adCard.iconUrlAlt, 4, true);
        } else {
            activityIcon.setVisibility(View.INVISIBLE);
        }

        // The label is cleared rather than left alone so a recycled holder drops the previous
        // card's text.
        if (!TextUtils.isEmpty(adCard.buttonName) && !"null".equalsIgnoreCase(adCard.buttonName)) {
            activityName.setText(adCard.buttonName);
        } else {
            activityName.setText("");
        }
    }
}

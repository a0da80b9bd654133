/*
 * Click handler for the preview picture. It asks the activity for its current URL and, when there
 * is one, hands it to the system as an ACTION_VIEW intent.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.wellatro.news.social.ui.PublishURLToCircleActivity;

/** The link's picture opens the link. */
public class PreviewClickListener implements View.OnClickListener {
    private final PublishURLToCircleActivity activity;

    public PreviewClickListener(PublishURLToCircleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String url = PublishURLToCircleActivity.getUrl(activity);
        // A null or empty URL does nothing.
        if (!TextUtils.isEmpty(url)) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        }
    }
}

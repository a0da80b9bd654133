/*
 * Builds an ad's bottom panel view once and wraps it in a BottomPanel whose bind sets the tag and
 * source texts.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.wellatro.ad.R;
import com.wellatro.ad.data.AdvertisementCard;
import com.wellatro.ad.ui.feed.AdEventCallback;

/** The plain bottom panel of an ad: its tag (the default one when it has none) and its source. */
public class DefaultBottomPanelFactory implements BottomPanelFactory {

    @Override
    public BottomPanel create(Context context, AdvertisementCard card) {
        // Final so the anonymous panel can hold it.
        final View view = AdViewFactory.createPanelView(context, card);
        return new BottomPanel() {
            @Override
            public View getView() {
                return view;
            }

            // Reads the card passed here, not the one given to create, so the same view can show
            // another card.
            @Override
            public void bind(AdvertisementCard card, AdEventCallback callback, AdClickRouter router) {
                ((TextView) view.findViewById(R.id.tag)).setText(TextUtils.isEmpty(card.adTag)
                        ? view.getResources().getString(R.string.ad_default_tag) : card.adTag);
                ((TextView) view.findViewById(R.id.source)).setText(card.getSource());
            }
        };
    }
}

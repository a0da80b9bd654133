package unnamed;

import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.wellatro.ad.data.AdvertisementCard;
import com.wellatro.ad.ui.feed.AdEventCallback;

/**
 * Puts the bottom panel its factory makes at the bottom of an ad view (a new panel for each ad
 * bound) and binds it.
 */
public class BottomPanelController {
    private final FrameLayout host;
    private BottomPanelFactory factory = new DefaultBottomPanelFactory();
    private BottomPanel panel;

    public BottomPanelController(FrameLayout host) {
        this.host = host;
    }

    public void setBottomPanelFactory(BottomPanelFactory factory) {
        this.factory = factory;
    }

    public void bind(AdvertisementCard card, AdEventCallback callback, AdClickRouter router) {
        if (panel != null) {
            host.removeView(panel.getView());
        }
        panel = factory.create(host.getContext(), card);
        host.addView(panel.getView(), new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        panel.bind(card, callback, router);
    }

    public BottomPanel getBottomPanelView() {
        return panel;
    }
}

package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellatro.ad.R;
import com.wellatro.ad.data.AdvertisementCard;
import com.wellatro.ad.thirdad.ThirdAdData;

/**
 * Picks the bottom panel of an ad card (own ads and third-party ads differ) and builds it: the
 * ad tag, the source and the date in one row.
 */
public class AdViewFactory {
    public static final int DEFAULT_AD_TYPE = 0;
    public static final int THIRD_AD_TYPE = 1;
    /** Display styles of an ad card: none (plain), or the large-text one. */
    public static final int STYLE_NONE = 0;
    public static final int STYLE_TEXT_LARGE = 1;

    public static int getAdType(AdvertisementCard card) {
        return card != null && ThirdAdData.isThirdAd(card) ? THIRD_AD_TYPE : DEFAULT_AD_TYPE;
    }

    /**
     * Cards carry no display style: they show in the plain one, their date in the regular text size.
     */
    public static int getStyle(AdvertisementCard card) {
        return STYLE_NONE;
    }

    public static boolean isLargeTextStyle(AdvertisementCard card) {
        return getStyle(card) == STYLE_TEXT_LARGE;
    }

    public static View createPanelView(Context context, AdvertisementCard card) {
        LinearLayout panel = new LinearLayout(context);
        panel.setOrientation(LinearLayout.HORIZONTAL);
        panel.addView(textView(context, R.id.tag));
        panel.addView(textView(context, R.id.source));
        panel.addView(textView(context, R.id.date));
        return panel;
    }

    private static TextView textView(Context context, int id) {
        TextView view = new TextView(context);
        view.setId(id);
        view.setPadding(0, 0, 16, 0);
        return view;
    }
}

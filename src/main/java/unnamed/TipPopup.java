package unnamed;

import android.content.Context;
import android.view.View;

/**
 * The news page's one-time tip on its audio play button: news can be listened to.
 */
public class TipPopup extends PlayIconTipPopup {

    public TipPopup(Context context) {
        super(context);
    }

    public void showAt(View anchor, int xOffset, int yOffset) {
        show(anchor, xOffset, yOffset);
    }
}

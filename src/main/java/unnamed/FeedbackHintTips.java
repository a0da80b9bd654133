package unnamed;

import android.view.View;

/**
 * The one-time guide arrow that points new users at a card's feedback button (the bad-feedback
 * guide of BadFeedbackPopup, placed at the button's row).
 */
public class FeedbackHintTips {

    public static void show(View rootView, View anchor, String docId) {
        if (rootView == null || anchor == null) {
            return;
        }
        View row = anchor.getParent() instanceof View ? (View) anchor.getParent() : rootView;
        int[] location = new int[2];
        row.getLocationOnScreen(location);
        BadFeedbackPopup.scheduleGuide(anchor, row, location[0], location[1], docId);
        BadFeedbackPopup.showFeedbackGuide(docId);
    }
}

/*
 * Carries out the recommended-circles card's actions. Opening a circle starts the circle page from
 * the card's activity. Joining asks CircleManager to join and disables the button while the
 * request runs. On success the join button is hidden and the joined mark is shown in its place; on
 * any nonzero code the button returns and a toast appears.
 */
package unnamed;

import android.app.Activity;
import android.view.View;

import com.wellatro.news.social.data.card.CirclesRecommendedCardView;
import com.wellatro.news.social.ui.CircleActivity;
import com.wellatro.news.ui.newslist.NewsListView;
import com.wellatro.news.ui.widgets.textview.CenterIconTextView;

/** The circles card's actions: a circle opens its page; its join button joins it and turns into the joined mark. */
public class CircleActionHandler {
    private final CirclesRecommendedCardView card;

    public CircleActionHandler(CirclesRecommendedCardView card, NewsListView list) {
        this.card = card;
    }

    public void open(CircleItem item) {
        // The card's context is cast to Activity, so the card must sit in an activity. toCircle
        // prefers the joined circle CircleManager already holds.
        CircleActivity.start((Activity) card.getContext(), item.toCircle());
    }

    public void join(CircleItem item, final CenterIconTextView action, final CenterIconTextView joined) {
        // Disabled first so another tap cannot send a second join while this one is pending.
        action.setEnabled(false);
        CircleManager.getInstance().join(item.toCircle(), true, new CircleCallback() {
            @Override
            public void onResult(int errorCode, Circle circle) {
                action.setEnabled(true);
                if (errorCode == 0) {
                    action.setVisibility(View.GONE);
                    joined.setVisibility(View.VISIBLE);
                } else {
                    ToastUtils.show("加入失败", false);
                }
            }
        });
    }
}

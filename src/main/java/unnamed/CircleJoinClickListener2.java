/*
 * Join button listener for the card's second slot. It overrides the two view getters, so the
 * shared onClick joins with action2 and reveals actionHidden2 on success.
 */
package unnamed;

import com.wellatro.news.social.data.card.CirclesRecommendedCardView;
import com.wellatro.news.ui.widgets.textview.CenterIconTextView;

/** The join button of the circles card's slot 2. */
public class CircleJoinClickListener2 extends CircleJoinClickListener {
    public CircleJoinClickListener2(CirclesRecommendedCardView card, CircleItem item, CircleActionHandler handler) {
        super(card, item, handler);
    }

    @Override
    protected CenterIconTextView action() {
        return card.action2;
    }

    @Override
    protected CenterIconTextView joined() {
        return card.actionHidden2;
    }
}

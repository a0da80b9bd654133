/*
 * Join button listener for the card's third slot. It overrides the two view getters, so the shared
 * onClick joins with action3 and reveals actionHidden3 on success.
 */
package unnamed;

import com.wellatro.news.social.data.card.CirclesRecommendedCardView;
import com.wellatro.news.ui.widgets.textview.CenterIconTextView;

/** The join button of the circles card's slot 3. */
public class CircleJoinClickListener3 extends CircleJoinClickListener {
    public CircleJoinClickListener3(CirclesRecommendedCardView card, CircleItem item, CircleActionHandler handler) {
        super(card, item, handler);
    }

    @Override
    protected CenterIconTextView action() {
        return card.action3;
    }

    @Override
    protected CenterIconTextView joined() {
        return card.actionHidden3;
    }
}

package unnamed;

import android.view.View;

import com.wellatro.news.social.data.card.CirclesRecommendedCardView;
import com.wellatro.news.ui.widgets.textview.CenterIconTextView;

/** The join button of the circles card's first slot (the other slots' listeners extend this one with their buttons). */
public class CircleJoinClickListener implements View.OnClickListener {
    protected final CirclesRecommendedCardView card;
    private final CircleItem item;
    private final CircleActionHandler handler;

    public CircleJoinClickListener(CirclesRecommendedCardView card, CircleItem item, CircleActionHandler handler) {
        this.card = card;
        this.item = item;
        this.handler = handler;
    }

    protected CenterIconTextView action() {
        return card.action1;
    }

    protected CenterIconTextView joined() {
        return card.actionHidden1;
    }

    @Override
    public void onClick(View v) {
        handler.join(item, action(), joined());
    }
}

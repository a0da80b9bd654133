package unnamed;

import android.view.View;

import com.wellatro.news.social.data.card.CirclesRecommendedCardView;

/** A circle of the circles card (first slot; the other slots' listeners extend this one): opens the circle. */
public class CircleCardClickListener implements View.OnClickListener {
    private final CircleActionHandler handler;
    private final CircleItem item;

    public CircleCardClickListener(CirclesRecommendedCardView card, CircleActionHandler handler, CircleItem item) {
        this.handler = handler;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        handler.open(item);
    }
}

package unnamed;

import com.wellatro.news.social.data.card.CirclesRecommendedCardView;

/** The circles card's slot 2: opens its circle. */
public class CircleCardClickListener2 extends CircleCardClickListener {
    public CircleCardClickListener2(CirclesRecommendedCardView card, CircleActionHandler handler, CircleItem item) {
        super(card, handler, item);
    }
}

package unnamed;

import com.wellatro.news.social.data.card.CirclesRecommendedCardView;

/** The circles card's slot 3: opens its circle. */
public class CircleCardClickListener3 extends CircleCardClickListener {
    public CircleCardClickListener3(CirclesRecommendedCardView card, CircleActionHandler handler, CircleItem item) {
        super(card, handler, item);
    }
}

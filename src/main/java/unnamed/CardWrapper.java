package unnamed;

import com.wellatro.news.data.card.Card;

/** Module of CollectionLoader that provides the collection's card and its prefetch helper. */
public class CardWrapper {
    private final Card card;

    public CardWrapper(Card card) {
        this.card = card;
    }

    public Card provideCard() {
        return card;
    }

    public PrefetchHelper providePrefetchHelper() {
        return new PrefetchHelper();
    }
}

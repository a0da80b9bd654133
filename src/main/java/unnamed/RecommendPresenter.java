package unnamed;

import com.wellatro.news.data.card.Card;

/**
 * Actions of the recommended-media cards: following (booking) a media account and opening it.
 * Positions are the index of the account in the card (0 for a card of one account).
 */
public interface RecommendPresenter {

    /** Told how following the account with the given id (or fromId) goes. */
    interface BookStatusListener {
        void onBookStatusChanged(String fromId, boolean isBooking, boolean isBooked);
    }

    interface BookListener extends BookStatusListener {
    }

    void bindCard(Card card);

    void addBookListener(BookStatusListener listener);

    void checkBookStatus(BookStatusListener listener);

    void onBookClick(int position, BookStatusListener listener);

    void bookWemedia(int position, BookStatusListener listener);

    void launchWemedia(int position);

    void onSourceClick(int position);

    void onBannerClick();

    void onFollowClick();

    void openBookMore();

    void openMyWeMedia();
}

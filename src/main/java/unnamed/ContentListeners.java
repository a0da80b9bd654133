package unnamed;

import com.wellatro.news.data.card.Card;

import java.util.List;

/**
 * Listeners a document's content view tells about the videos it loaded and about its video head
 * being scrolled out of (or back into) sight.
 */
public class ContentListeners {

    public interface RecommendVideosFetchedListener {
        void onRecommendVideosFetched(List<Card> videos);
    }

    public interface CollectionVideosFetchedListener {
        void onCollectionVideosFetched(List<Card> cards);
    }

    public interface VideoHeadCoveredListener {
        void onVideoHeadCovered(boolean isVideoShow);
    }
}

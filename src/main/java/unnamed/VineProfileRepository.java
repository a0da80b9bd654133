package unnamed;

import com.wellatro.news.data.card.Card;

import java.util.ArrayList;
import java.util.List;

/**
 * The video cards of the profile last shown as a video grid, kept for the vine page that the grid
 * opens: the grid's repository stores what it loaded, the vine page plays through it.
 */
public class VineProfileRepository {
    private final List<Card> cards = new ArrayList<>();
    private String utk;

    public synchronized void setCards(String utk, List<? extends Card> loaded) {
        this.utk = utk;
        cards.clear();
        if (loaded != null) {
            cards.addAll(loaded);
        }
    }

    public synchronized String getUtk() {
        return utk;
    }

    public synchronized List<Card> getCards() {
        return new ArrayList<>(cards);
    }
}

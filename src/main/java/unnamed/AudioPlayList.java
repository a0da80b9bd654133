package unnamed;

import com.wellatro.news.ui.newslist.data.AudioCard;

import java.util.ArrayList;
import java.util.List;

/**
 * The audio cards the player service plays in turn, and the one it starts with.
 */
public class AudioPlayList {
    private final List<AudioCard> cards;
    private int index;

    public AudioPlayList(List<AudioCard> cards, int startIndex) {
        this.cards = cards != null ? cards : new ArrayList<AudioCard>();
        this.index = startIndex;
    }

    public List<AudioCard> getCards() {
        return cards;
    }

    public int getIndex() {
        return index;
    }

    public AudioCard current() {
        return index >= 0 && index < cards.size() ? cards.get(index) : null;
    }

    /** Moves to the next card; false at the end of the list. */
    public boolean next() {
        if (index + 1 >= cards.size()) {
            return false;
        }
        index++;
        return true;
    }
}

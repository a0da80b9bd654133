package unnamed;

import com.wellatro.news.data.card.Card;

import java.util.List;

/**
 * The immersive video page as its presenters see it: it shows the list and plays a video of it.
 */
public interface VideoImmerseView {
    void updateData(List<Object> data);

    void playVideo(int index, Card card);
}

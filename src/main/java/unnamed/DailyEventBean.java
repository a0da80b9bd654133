package unnamed;

import com.wellatro.news.data.card.Card;

import java.util.List;

/**
 * What the daily news broadcast plays: the paper's background image and type, the broadcast
 * duration and the cards read out (each top-level card followed by its children).
 */
public class DailyEventBean {
    public String backgroundImage;
    public String type;
    public int duration;
    public List<Card> contentList;
}

package unnamed;

import com.wellatro.news.data.Channel;
import com.wellatro.news.data.card.Card;

/**
 * A card of a theme channel: it knows its theme channel, the card it is shown with and whether the
 * header offers a subscribe ("book") button.
 */
public interface ThemeChannelCard {
    Channel getThemeChannel();

    Card getRelatedCard();

    boolean showBookButton();
}

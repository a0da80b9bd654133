package unnamed;

import com.wellatro.news.ui.newslist.data.JikeCard;

/**
 * A jike card of a theme channel is shown under its theme's header instead of its author header.
 */
public class ThemeHeaderChecker {

    public static boolean needThemeHeader(JikeCard card) {
        return card instanceof ThemeChannelCard && ((ThemeChannelCard) card).getThemeChannel() != null;
    }

    public static boolean shouldHideHeader(JikeCard card) {
        return needThemeHeader(card);
    }
}

/*
 * Builds a new list of seven view holder factories, for comic home, theme channel and ad cards,
 * each time it is called. The list is typed Object, so callers get no compile-time type for its
 * entries.
 */
package unnamed;

import com.wellatro.ad.ui.feed.AdvertisementCardViewHolderFactory;
import com.wellatro.news.ui.newslist.newstructure.comic.home.ui.ComicHomeGroupViewHolderFactory;
import com.wellatro.news.ui.newslist.newstructure.comic.home.ui.ComicHomeSingleCardViewHolderFactory;
import com.wellatro.news.ui.newslist.themechannel.ThemeChannelCommonHeaderViewHolderFactory;
import com.wellatro.news.ui.newslist.themechannel.ThemeChannelNewsViewHolderFactory;
import com.wellatro.news.ui.newslist.themechannel.ThemeChannelPictureGalleryCardViewHolderFactory;
import com.wellatro.news.ui.newslist.themechannel.ThemeChannelVideoCardViewHolderFactory;

import java.util.ArrayList;
import java.util.List;

/**
 * The view holder factories of the cards outside cardWidgets (comic home, theme channel, ads).
 */
public class TertiaryCardFactories {

    /**
     * List order: comic home group, then single card; the theme channel header, news, picture
     * gallery and video; and ads last. A caller that tries factories in turn sees them in this
     * order.
     */
    public static List<Object> getFactories() {
        List<Object> factories = new ArrayList<>();
        factories.add(new ComicHomeGroupViewHolderFactory());
        factories.add(new ComicHomeSingleCardViewHolderFactory());
        factories.add(new ThemeChannelCommonHeaderViewHolderFactory());
        factories.add(new ThemeChannelNewsViewHolderFactory());
        factories.add(new ThemeChannelPictureGalleryCardViewHolderFactory());
        factories.add(new ThemeChannelVideoCardViewHolderFactory());
        factories.add(new AdvertisementCardViewHolderFactory());
        return factories;
    }
}

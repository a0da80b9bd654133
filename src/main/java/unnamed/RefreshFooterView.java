package unnamed;

import com.wellatro.news.ui.newslist.newstructure.channel.common.refreshcomponent.footer.YdBaseRefreshFooter;

/**
 * The default footer of refreshable lists: "pull up to load more", loading and no-more-data hints.
 */
public class RefreshFooterView extends YdBaseRefreshFooter {
}

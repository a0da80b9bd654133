/*
 * Static setters that write a presenter, a news list view and its adapter straight into fields of
 * a BProfileVineFragment. Each sets one field and checks nothing, so a null argument leaves that
 * field null.
 */
package unnamed;

import com.wellatro.news.profile.business.presentation.BProfileVineFragment;
import com.wellatro.news.ui.newslist.newstructure.common.adapter.INewsAdapter;
import com.wellatro.news.ui.newslist.newstructure.common.list.INewsListV2;
import com.wellatro.news.ui.newslist.newstructure.vertical.presentation.VerticalPresenter;

/**
 * Fills the injected fields that BProfileVineFragment declares itself (they hide the ones of
 * VerticalFragment).
 */
public final class BProfileVineFragmentInjector {

    /**
     * Direct assignment from this package compiles only because these fields are public on the
     * fragment.
     */
    public static void injectPresenter(BProfileVineFragment instance, VerticalPresenter presenter) {
        instance.presenter = presenter;
    }

    public static void injectNewsListView(BProfileVineFragment instance, INewsListV2 newsListView) {
        instance.newsListView = newsListView;
    }

    public static void injectNewsListViewAdapter(BProfileVineFragment instance, INewsAdapter newsListViewAdapter) {
        instance.newsListViewAdapter = newsListViewAdapter;
    }
}

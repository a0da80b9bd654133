package com.wellatro.news.favorite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.wellatro.news.R;
import com.wellatro.news.ui.guide.NewUserGuideActivity;
import com.wellatro.news.ui.settings.FavoriteSearchActivity;

import newsserver.NewsServerRule;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.LikeNewsRequest;

/**
 * Job 16: a favorite saved from the article (LikeNewsRequest) is kept by the server, synced into "my favorites"
 * (the me page's favorites entry, FavoriteSearchActivity) and found there by its title.
 */
@RunWith(RobolectricTestRunner.class)
public class FavoritesTest {
    @Rule public NewsServerRule news = new NewsServerRule(
            "{\"channels\":[{\"id\":\"c1\",\"name\":\"Home\",\"fromId\":\"c1\"}],"
          + " \"documents\":[{\"docid\":\"d1\",\"title\":\"Kept story\",\"text\":\"Body\",\"channel\":\"c1\"},"
          + "  {\"docid\":\"d2\",\"title\":\"Other story\",\"text\":\"Body\",\"channel\":\"c1\"}]}");

    @Before
    public void startTheApp() {
        NewUserGuideActivity guide = Robolectric.buildActivity(NewUserGuideActivity.class).setup().get();
        NewsServerRule.waitFor("the guest account", guide::isFinishing);
    }

    private void save(String docid) {
        LikeNewsRequest save = new LikeNewsRequest(null);
        save.setLikeParams(docid, "c1", 0, 0, true, null, "", null);
        save.send();
        NewsServerRule.waitFor("the saved favorite", () -> news.store().findAll("marks", "docid", docid).size() == 1);
    }

    @Test
    public void savedFavoritesAreSyncedIntoMyFavoritesAndFoundByTitle() {
        save("d1");
        save("d2");
        FavoriteSearchActivity page = Robolectric.buildActivity(FavoriteSearchActivity.class).setup().get();
        ListView list = ((PullToRefreshListView) page.findViewById(R.id.lsv_db_list)).getRefreshableView();
        NewsServerRule.waitFor("the synced favorites", () -> list.getAdapter() != null && list.getAdapter().getCount() >= 2);

        ((EditText) page.findViewById(R.id.edt_search)).setText("Kept");
        NewsServerRule.waitFor("the search", () -> count(list) == 1);
    }

    private static int count(ListView list) {
        return list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }
}

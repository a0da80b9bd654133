package com.wellatro.news.favorite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.wellatro.news.R;
import com.wellatro.news.favorite.content.Favorite;
import com.wellatro.news.favorite.content.Tag;
import com.wellatro.news.favorite.perspectives.favoritesList.FavoritesByGroupActivity;
import com.wellatro.news.favorite.perspectives.favoritesList.FavoritesListFragment;
import com.wellatro.news.ui.guide.NewUserGuideActivity;
import com.wellatro.news.ui.settings.FavoriteSearchActivity;

import java.util.Collections;

import newsserver.NewsServerRule;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.AccountManager2;
import unnamed.LikeNewsRequest;
import unnamed.RemoteFavoritesSource;

/**
 * Job 16: a favorite saved from the article (LikeNewsRequest) is kept by the server, synced into "my favorites"
 * (the me page's favorites entry, FavoriteSearchActivity) and found there by its title; a favorite given a tag is
 * listed in that group (FavoritesByGroupActivity).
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

    @Test
    public void aTaggedFavoriteIsListedInItsGroup() {
        save("d1");
        save("d2");
        Favorite kept = new Favorite();
        kept.mFavoriteId = news.store().findAll("marks", "docid", "d1").get(0).get("id").getAsString();
        new RemoteFavoritesSource(AccountManager2.getInstance().getAccount().userId).updateFavorite(kept, null, Collections.singletonList(new Tag("Work")), null);
        NewsServerRule.waitFor("the tag", () -> news.store().collection("favorite_tags").size() == 1);

        Intent group = new Intent(RuntimeEnvironment.getApplication(), FavoritesByGroupActivity.class)
                .putExtra(FavoritesByGroupActivity.TAG_ID, "Work").putExtra(FavoritesByGroupActivity.TAG_TITLE, "Work");
        FavoritesByGroupActivity page = Robolectric.buildActivity(FavoritesByGroupActivity.class, group).setup().get();
        FavoritesListFragment list = (FavoritesListFragment) page.getSupportFragmentManager().findFragmentById(R.id.contentPanel);
        NewsServerRule.waitFor("the group", () -> list.getShowingFavorites() != null && !list.getShowingFavorites().isEmpty());
        assertEquals(1, list.getShowingFavorites().size());
        assertEquals("Kept story", list.getShowingFavorites().get(0).mTitle);
    }

    private static int count(ListView list) {
        return list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }
}

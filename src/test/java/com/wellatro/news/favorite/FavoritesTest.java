package com.wellatro.news.favorite;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.wellatro.news.R;
import com.wellatro.news.favorite.content.Favorite;
import com.wellatro.news.favorite.content.Tag;
import com.wellatro.news.favorite.perspectives.favoritesList.FavoritesByGroupActivity;
import com.wellatro.news.favorite.perspectives.favoritesList.FavoritesListActivity;
import com.wellatro.news.favorite.perspectives.favoritesList.FavoritesListFragment;
import com.wellatro.news.favorite.perspectives.searchFavorites.SearchFavoritesActivity;
import com.wellatro.news.ui.content.NewsActivity;
import com.wellatro.news.ui.navibar.NavibarHomeActivity;
import com.wellatro.news.ui.settings.FavoriteSearchActivity;

import java.util.Collections;
import java.util.stream.Collectors;

import newsserver.App;
import newsserver.NewsServerRule;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.AccountManager2;
import unnamed.RemoteFavoritesSource;

/**
 * Job 16: a favorite saved from the article (its like button, opened from the home feed) is kept by the server,
 * synced into "my favorites" (the me tab's favorites row, FavoriteSearchActivity) and found there by its title; a
 * favorite given a tag is listed in that group, each by its kind (a joke by its text) (FavoritesByGroupActivity, the page the favorites list's tags open;
 * nothing in the program opens that list, FavoritesListActivity, so the test opens the group page by its intent).
 */
@RunWith(RobolectricTestRunner.class)
public class FavoritesTest {
    @Rule public NewsServerRule news = new NewsServerRule(
            "{\"channels\":[{\"id\":\"c1\",\"name\":\"Home\",\"fromId\":\"c1\"}],"
          + " \"documents\":[{\"docid\":\"d1\",\"title\":\"Kept story\",\"text\":\"Body\",\"channel\":\"c1\"},"
          + "  {\"docid\":\"d2\",\"title\":\"Other story\",\"text\":\"Body\",\"channel\":\"c1\"},"
          + "  {\"docid\":\"j1\",\"ctype\":\"joke\",\"summary\":\"A short joke\",\"channel\":\"c1\"}]}");

    private NavibarHomeActivity home;

    @Before
    public void startTheApp() {
        home = App.home();
        NewsServerRule.waitFor("the feed", () -> App.shows(home, "Kept story"));
    }

    /** Opens the document's article from the home feed and taps its like button. */
    private void save(String title, String docid) {
        Activity article = App.open(home, App.findText(home.getWindow().getDecorView(), title));
        assertEquals(NewsActivity.class, article.getClass());
        App.tap(article.findViewById(R.id.button_like));
        NewsServerRule.waitFor("the saved favorite", () -> news.store().findAll("marks", "docid", docid).size() == 1);
    }

    @Test
    public void savedFavoritesAreSyncedIntoMyFavoritesAndFoundByTitle() {
        save("Kept story", "d1");
        news.store().mark("favorite", "d2", news.store().users().get(0), true);
        Activity page = App.open(home, App.meTab(home).findViewById(R.id.line_favorite));
        assertEquals(FavoriteSearchActivity.class, page.getClass());
        ListView list = ((PullToRefreshListView) page.findViewById(R.id.lsv_db_list)).getRefreshableView();
        NewsServerRule.waitFor("the synced favorites", () -> list.getAdapter() != null && count(list) == 2);

        ((EditText) page.findViewById(R.id.edt_search)).setText("Kept");
        NewsServerRule.waitFor("the search", () -> count(list) == 1);
    }

    @Test
    public void aTaggedFavoriteIsListedInItsGroup() {
        save("Kept story", "d1");
        news.store().mark("favorite", "d2", news.store().users().get(0), true);
        news.store().mark("favorite", "j1", news.store().users().get(0), true);
        for (String docid : new String[] {"d1", "j1"}) {
            Favorite kept = new Favorite();
            kept.mFavoriteId = news.store().findAll("marks", "docid", docid).get(0).get("id").getAsString();
            // as the favorites list's tag editor saves it (FavoritesListPresenter.updateTags)
            new RemoteFavoritesSource(AccountManager2.getInstance().getAccount().userId).updateFavorite(kept, null, Collections.singletonList(new Tag("Work")), null);
        }
        NewsServerRule.waitFor("the tags", () -> news.store().collection("favorite_tags").size() == 2);

        Intent group = new Intent(RuntimeEnvironment.getApplication(), FavoritesByGroupActivity.class)
                .putExtra(FavoritesByGroupActivity.TAG_ID, "Work").putExtra(FavoritesByGroupActivity.TAG_TITLE, "Work");
        FavoritesByGroupActivity page = (FavoritesByGroupActivity) App.start(group);
        FavoritesListFragment list = (FavoritesListFragment) page.getSupportFragmentManager().findFragmentById(R.id.contentPanel);
        NewsServerRule.waitFor("the group", () -> list.getShowingFavorites() != null && !list.getShowingFavorites().isEmpty());
        // a joke is listed by its text (its ctype)
        assertEquals("[A short joke, Kept story]", list.getShowingFavorites().stream().map(f -> f.mTitle).collect(Collectors.toList()).toString());
    }

    /**
     * The favourites page (FavoritesListActivity; nothing in the program opens it, so the test starts it by its
     * intent) opens its search page from its search row; the search page shows the user's tags, and a tag opens the
     * favourites given that tag, and only those.
     */
    @Test
    public void theFavoritesPageWithTaggedFavoritesFiltersByATag() {
        save("Kept story", "d1");
        news.store().mark("favorite", "d2", news.store().users().get(0), true);
        Favorite kept = new Favorite();
        kept.mFavoriteId = news.store().findAll("marks", "docid", "d1").get(0).get("id").getAsString();
        new RemoteFavoritesSource(AccountManager2.getInstance().getAccount().userId).updateFavorite(kept, null, Collections.singletonList(new Tag("Work")), null);
        NewsServerRule.waitFor("the tag", () -> news.store().collection("favorite_tags").size() == 1);

        Activity favorites = App.start(new Intent(RuntimeEnvironment.getApplication(), FavoritesListActivity.class));
        NewsServerRule.waitFor("the favourites", () -> App.shows(favorites, "Other story"));
        App.tap(favorites.findViewById(R.id.searchView));
        // the search row opens the search page once the user's tags arrive (FavoritesListFragment.showTags)
        NewsServerRule.waitFor("the search page", () -> shadowOf(favorites).peekNextStartedActivity() != null);
        Activity search = App.start(shadowOf(favorites).getNextStartedActivity());
        assertEquals(SearchFavoritesActivity.class, search.getClass());
        NewsServerRule.waitFor("the tags", () -> App.shows(search, "Work"));
        FavoritesByGroupActivity page = (FavoritesByGroupActivity) App.open(search, App.findText(search.getWindow().getDecorView(), "Work"));
        FavoritesListFragment list = (FavoritesListFragment) page.getSupportFragmentManager().findFragmentById(R.id.contentPanel);
        NewsServerRule.waitFor("the group", () -> list.getShowingFavorites() != null && !list.getShowingFavorites().isEmpty());
        assertEquals("[Kept story]", list.getShowingFavorites().stream().map(f -> f.mTitle).collect(Collectors.toList()).toString());
    }

    private static int count(ListView list) {
        return list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }
}

/*
 * Robolectric tests that start the app from its home screen against a fake news server, which the
 * rule fills from the JSON below, then drive the theme center and theme channel pages through
 * their real views. The helpers openThemeCenter and loadedUrl open the center the way its launch()
 * does and read the address its nested web view loaded. The album tests go from the Discover
 * channel's gallery card to the album, and then to the Travel theme.
 */
package com.wellatro.news.ui.newthememode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.wellatro.news.R;
import com.wellatro.news.ui.YdWebViewFragment;
import com.wellatro.news.ui.navibar.homebottom.BottomTabType;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.theme.ThemeChannelFragment;
import com.wellatro.news.ui.newthememode.ui.SimpleThemeChannelActivity;
import com.wellatro.news.ui.newthememode.ui.ThemeCenterActivity;

import newsserver.App;
import newsserver.NewsServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import unnamed.ChannelInfo;
import unnamed.UserManager;

/**
 * Job 40: the theme center opens from the home screen and shows the topic page; its back button closes it. A theme
 * of a discover album opens the theme's page with its news.
 */
@RunWith(RobolectricTestRunner.class)
public class ThemeCenterTest {
    /**
     * Each single quote becomes a double quote, so this is strict JSON. The c2 gallery card's
     * discover_album action names album a1, whose themes list t1, and the server's only t1
     * document is d2, "Travel news".
     */
    @Rule public NewsServerRule news = new NewsServerRule((
            "{'channels':[{'id':'c1','name':'Home','fromId':'c1'},{'id':'c2','name':'Discover','fromId':'c2'},"
          + " {'id':'t1','name':'Travel','fromId':'t1','theme_type':'article'}],"
          + " 'documents':[{'docid':'d1','title':'One','text':'Body','channel':'c1'},"
          + "  {'docid':'g1','ctype':'loading_gallery','channel':'c2','cardDisplayInfo':{'actionType':'discover_album','action':'a1'},"
          + "   'contents':[{'picUrl':'http://img.example/1.jpg','title':'One'},{'picUrl':'http://img.example/2.jpg','title':'Two'},"
          + "   {'picUrl':'http://img.example/3.jpg','title':'Three'}]},"
          + "  {'docid':'d2','title':'Travel news','text':'Body','channel':'t1'}],"
          + " 'discover_albums':[{'album_id':'a1','name':'Weekend','description':'Themes for the weekend','themes':['t1']}]}")
            .replace('\'', '"'));

    @Test
    public void themeCenterShowsTheTopicPageAndCloses() {
        ThemeCenterActivity center = openThemeCenter();
        // The user has added no THEME bottom tab, so this default topic address is what the center
        // must load.
        assertEquals("http://m.newsportal.example/hybrid/app/topic", loadedUrl(center));
        center.findViewById(R.id.iv_back).performClick();
        assertTrue(center.isFinishing());
    }

    @Test
    public void theThemeTabsOwnAddressWins() {
        ChannelInfo tab = new ChannelInfo();
        tab.tabType = BottomTabType.THEME;
        tab.url = "http://m.newsportal.example/hybrid/app/topic?tab=zhuti";
        // The tab goes into the user's bottom tabs before the center opens, so its url is already
        // there when the page picks its address.
        UserManager.getInstance().bottomTabs.add(tab);
        assertEquals(tab.url, loadedUrl(openThemeCenter()));
    }

    /**
     * A theme of a discover album (the discovery gallery of a channel's feed opens the album) opens the theme's channel
     * page, which lists the theme's news from the server.
     */
    @Test
    public void aThemeOfADiscoverAlbumOpensItsChannelPageWithItsNews() {
        Activity page = App.channelPage(App.home(), "c2", "Discover");
        // waitFor polls until the feed has bound the gallery card; before that, headerView is null
        // and the open on the next line would fail.
        NewsServerRule.waitFor("the gallery", () -> page.findViewById(R.id.headerView) != null);
        Activity album = App.open(page, R.id.headerView);
        NewsServerRule.waitFor("the album's themes", () -> App.shows(album, "Travel"));
        // The theme's row is found by its text, which is the t1 channel's name.
        Activity theme = App.open(album, App.findText(album.getWindow().getDecorView(), "Travel"));
        assertEquals(SimpleThemeChannelActivity.class, theme.getClass());
        NewsServerRule.waitFor("the theme's news", () -> App.shows(theme, "Travel news"));
    }

    /** From the program's start to the home screen, then the theme center as its launch() opens it. */
    private static ThemeCenterActivity openThemeCenter() {
        Activity home = App.home();
        ThemeCenterActivity.launch(home);
        // Robolectric records the launch intent without starting anything, so the test checks its
        // target and then starts it through App.start.
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(ThemeCenterActivity.class.getName(), intent.getComponent().getClassName());
        return (ThemeCenterActivity) App.start(intent);
    }

    private static String loadedUrl(ThemeCenterActivity center) {
        Fragment page = center.getSupportFragmentManager().findFragmentById(R.id.container_fragment);
        // The web view fragment sits inside the container fragment's own child manager, not the
        // activity's; the cast fails if some other fragment fills R.id.webview.
        YdWebViewFragment web = (YdWebViewFragment) page.getChildFragmentManager().findFragmentById(R.id.webview);
        return shadowOf(web.getWebView()).getLastLoadedUrl();
    }

    /** A theme's channel page, turned with the screen, still holds one list of the theme's news. */
    @Test
    public void aThemesChannelPageTurnedHoldsOneList() {
        Activity page = App.channelPage(App.home(), "c2", "Discover");
        NewsServerRule.waitFor("the gallery", () -> page.findViewById(R.id.headerView) != null);
        Activity album = App.open(page, R.id.headerView);
        NewsServerRule.waitFor("the album's themes", () -> App.shows(album, "Travel"));
        App.tap(App.findText(album.getWindow().getDecorView(), "Travel"));
        // The page is built from the tap's recorded intent with an ActivityController, so the test
        // can recreate it later.
        ActivityController<SimpleThemeChannelActivity> theme = Robolectric.buildActivity(SimpleThemeChannelActivity.class,
                shadowOf(album).getNextStartedActivity()).setup();
        NewsServerRule.waitFor("the theme's news", () -> App.shows(theme.get(), "Travel news"));
        // recreate() tears the activity down and builds it again, as turning the screen does, and
        // the fragment manager restores its fragments.
        theme.recreate();
        NewsServerRule.waitFor("the theme's news again", () -> App.shows(theme.get(), "Travel news"));
        // A count above one would mean the recreated page added a new ThemeChannelFragment on top
        // of the restored one. Zero would mean the list was lost.
        int lists = 0;
        for (Fragment fragment : theme.get().getSupportFragmentManager().getFragments()) {
            lists += fragment instanceof ThemeChannelFragment ? 1 : 0;
        }
        assertEquals(1, lists);
    }
}

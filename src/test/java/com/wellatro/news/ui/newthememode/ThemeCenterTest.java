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
import com.wellatro.news.ui.newthememode.ui.ThemeCenterActivity;

import newsserver.App;
import newsserver.NewsServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unnamed.ChannelInfo;
import unnamed.UserManager;

/** Job 40: the theme center opens from the home screen and shows the topic page; its back button closes it. */
@RunWith(RobolectricTestRunner.class)
public class ThemeCenterTest {
    @Rule public NewsServerRule news = new NewsServerRule(
            "{\"channels\":[{\"id\":\"c1\",\"name\":\"Home\",\"fromId\":\"c1\"}],"
          + " \"documents\":[{\"docid\":\"d1\",\"title\":\"One\",\"text\":\"Body\",\"channel\":\"c1\"}]}");

    @Test
    public void themeCenterShowsTheTopicPageAndCloses() {
        ThemeCenterActivity center = openThemeCenter();
        assertEquals("http://m.newsportal.example/hybrid/app/topic", loadedUrl(center));
        center.findViewById(R.id.iv_back).performClick();
        assertTrue(center.isFinishing());
    }

    @Test
    public void theThemeTabsOwnAddressWins() {
        ChannelInfo tab = new ChannelInfo();
        tab.tabType = BottomTabType.THEME;
        tab.url = "http://m.newsportal.example/hybrid/app/topic?tab=zhuti";
        UserManager.getInstance().bottomTabs.add(tab);
        assertEquals(tab.url, loadedUrl(openThemeCenter()));
    }

    /** From the program's start to the home screen, then the theme center as its launch() opens it. */
    private static ThemeCenterActivity openThemeCenter() {
        Activity home = App.home();
        ThemeCenterActivity.launch(home);
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(ThemeCenterActivity.class.getName(), intent.getComponent().getClassName());
        return (ThemeCenterActivity) App.start(intent);
    }

    private static String loadedUrl(ThemeCenterActivity center) {
        Fragment page = center.getSupportFragmentManager().findFragmentById(R.id.container_fragment);
        YdWebViewFragment web = (YdWebViewFragment) page.getChildFragmentManager().findFragmentById(R.id.webview);
        return shadowOf(web.getWebView()).getLastLoadedUrl();
    }
}

/*
 * Robolectric tests that build the app's web pages directly and read, through the WebView shadow,
 * the address last loaded by the page's web fragment. The topic page is opened by replaying the
 * intent that TopicWebActivity.launch started, while the export page gets a VIEW intent built
 * here. A refused link must finish the page, show a toast and start a next page chosen by whether
 * AccountManager2 reports an account. webView reaches the WebView through the fragment at
 * R.id.webFragment, and hasText searches a toast's view tree for exact text.
 */
package com.wellatro.news.ui.content;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;

import com.wellatro.news.R;
import com.wellatro.news.ui.YdWebViewFragment;
import com.wellatro.news.ui.guide.NewUserGuideActivity;
import com.wellatro.news.ui.navibar.NavibarHomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import unnamed.AccountManager2;

/**
 * Job 10: web and hybrid pages: a theme card's topic page, and an outside http link that the system hands the
 * app (ExportWebViewActivity), with the rules of which links it takes and where closing it leads.
 */
@RunWith(RobolectricTestRunner.class)
public class WebPagesTest {

    @Test
    public void topicPageLoadsTheCardsAddress() {
        // A bare Activity serves only as the launcher, so the intent that launch starts can be
        // read back from its shadow.
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        TopicWebActivity.launch(home, "http://topic.example/t/1");
        Intent open = shadowOf(home).getNextStartedActivity();
        // Building the page from the popped intent checks that the page reads the extras that
        // launch wrote.
        TopicWebActivity page = Robolectric.buildActivity(TopicWebActivity.class, open).setup().get();
        assertEquals("http://topic.example/t/1", shadowOf(webView(page)).getLastLoadedUrl());
    }

    @Test
    public void outsideLinkOpensInTheApp() {
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("https://news.example/a/1"));
        // Setting the package limits resolution to this app, so resolveActivity answers with the
        // app's own matching activity.
        link.setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // the manifest sends outside http and https links to the export page
        assertEquals(ExportWebViewActivity.class.getName(), RuntimeEnvironment.getApplication().getPackageManager()
                .resolveActivity(link, 0).activityInfo.name);
        ExportWebViewActivity page = Robolectric.buildActivity(ExportWebViewActivity.class, link).setup().get();
        // Not finishing after setup means the https link passed the page's check of which links it
        // takes.
        assertFalse(page.isFinishing());
        assertEquals("https://news.example/a/1", shadowOf(webView(page)).getLastLoadedUrl());
    }

    @Test
    public void linkOtherThanHttpIsRefusedAndLeadsHome() {
        // Read before the page is built because the expected next page depends on it, so the test
        // holds with or without an account.
        boolean hasAccount = AccountManager2.getInstance().hasAccount();
        ExportWebViewActivity page = Robolectric.buildActivity(ExportWebViewActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("ftp://files.example/a"))).setup().get();
        assertTrue(page.isFinishing());
        // The toast's text sits in its own view, so the view tree is searched rather than read
        // straight from the toast.
        assertTrue(hasText(ShadowToast.getLatestToast().getView(), "无效的链接地址!"));
        // closing never leaves the app: home when there is an account, the guide otherwise
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals((hasAccount ? NavibarHomeActivity.class : NewUserGuideActivity.class).getName(),
                next.getComponent().getClassName());
    }

    @Test
    public void outsidePageAskingForTheLocationIsNotGivenIt() {
        ExportWebViewActivity page = Robolectric.buildActivity(ExportWebViewActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("https://news.example/a/1"))).setup().get();
        // Starts true, so a callback that never fires leaves it true and fails the test; only an
        // explicit allow of false passes.
        boolean[] allowed = {true};
        // Calls the page's chrome client as WebView would when a page asks for location; the
        // lambda is the permission callback and records the allow flag.
        shadowOf(webView(page)).getWebChromeClient().onGeolocationPermissionsShowPrompt("https://news.example/",
                (origin, allow, retain) -> allowed[0] = allow);
        assertFalse(allowed[0]);
    }

    /**
     * Depth-first search that is true when this view or any descendant is a TextView whose text
     * equals text exactly; null matches neither type and gives false.
     */
    private static boolean hasText(android.view.View v, String text) {
        if (v instanceof android.widget.TextView && ((android.widget.TextView) v).getText().toString().equals(text)) {
            return true;
        }
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                if (hasText(((android.view.ViewGroup) v).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    private static WebView webView(HipuWebViewActivity page) {
        // Only works after setup has attached the fragment; a fragment of another type fails the
        // cast, and a missing one fails on getWebView.
        YdWebViewFragment fragment = (YdWebViewFragment) page.getSupportFragmentManager().findFragmentById(R.id.webFragment);
        return fragment.getWebView();
    }
}

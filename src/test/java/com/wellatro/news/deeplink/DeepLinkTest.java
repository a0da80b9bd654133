/*
 * Follows a ydnormal deeplink through DeepLinkRouterActivity and records which activities it
 * starts. Before each test the welcome page makes the guest account, and the start queue is
 * drained. follow() checks that the manifest resolves the link to the router, builds the router,
 * and collects the starts from both the application's queue and the router's until there are at
 * least two. It then waits for the router to finish. A link replayed from history must finish the
 * router during setup.
 */
package com.wellatro.news.deeplink;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import com.wellatro.news.ui.guide.NewUserGuideActivity;
import com.wellatro.news.ui.navibar.NavibarHomeActivity;
import com.wellatro.news.ui.newsmain.NewsActivity;

import java.util.ArrayList;
import java.util.List;

import newsserver.NewsServerRule;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

/**
 * Job 45: a link in the app's own scheme (ydnormal://deeplink) reaches the deep-link router, which opens the home
 * screen and routes the link's deep_data to its screen: an article, or the home screen when there is nothing to route;
 * then the router closes.
 */
@RunWith(RobolectricTestRunner.class)
public class DeepLinkTest {
    /**
     * One channel and one document, d1, which the links name.
     */
    @Rule public NewsServerRule news = new NewsServerRule(
            "{\"channels\":[{\"id\":\"c1\",\"name\":\"Home\",\"fromId\":\"c1\"}],"
          + " \"documents\":[{\"docid\":\"d1\",\"title\":\"Linked story\",\"text\":\"Body\",\"channel\":\"c1\"}]}");

    private Application app;

    /**
     * The guest account must exist before any link is followed, so the welcome page runs first.
     */
    @Before
    public void startTheApp() {
        app = RuntimeEnvironment.getApplication();
        NewUserGuideActivity guide = Robolectric.buildActivity(NewUserGuideActivity.class).setup().get();
        NewsServerRule.waitFor("the guest account", guide::isFinishing);
        // The empty loop drains the start queue, so follow() sees only the starts that the link
        // causes.
        while (shadowOf(app).getNextStartedActivity() != null) {
            // what the start opened
        }
    }

    private List<String> follow(String link) {
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
        // resolveActivity matches the manifest's intent filters, so this checks that the scheme
        // reaches the router.
        ResolveInfo target = app.getPackageManager().resolveActivity(view, 0);
        assertEquals(DeepLinkRouterActivity.class.getName(), target.activityInfo.name);
        DeepLinkRouterActivity router = Robolectric.buildActivity(DeepLinkRouterActivity.class, view).setup().get();
        List<String> opened = new ArrayList<>();
        // Each poll idles the main looper, then drains both queues. An entry reads "class docid",
        // with "null" when no docid extra is set.
        NewsServerRule.waitFor("the routed screen", () -> {
            ShadowLooper.idleMainLooper();
            for (Intent next; (next = shadowOf(app).getNextStartedActivity()) != null
                    || (next = shadowOf(router).getNextStartedActivity()) != null; ) {
                opened.add(next.getComponent().getClassName() + " " + next.getStringExtra("docid"));
            }
            // Two starts are expected: the home screen and the routed screen. One poll may drain
            // more than two.
            return opened.size() >= 2;
        });
        NewsServerRule.waitFor("the router to close", router::isFinishing);
        return opened;
    }

    @Test
    public void aLinkWithADocumentOpensTheHomeScreenThenTheArticle() {
        // deep_data is JSON and is passed through Uri.encode to fit in the query.
        List<String> opened = follow("ydnormal://deeplink?deep_data=" + Uri.encode("{\"docid\":\"d1\"}"));
        assertTrue(opened.toString(), opened.contains(NavibarHomeActivity.class.getName() + " null"));
        assertTrue(opened.toString(), opened.contains(NewsActivity.class.getName() + " d1"));
    }

    @Test
    public void aLinkWithNothingToRouteFallsBackToTheHomeScreen() {
        List<String> opened = follow("ydnormal://deeplink?deep_data=" + Uri.encode("{\"nothing\":1}"));
        // With nothing to route, both starts are the home screen.
        assertEquals(opened.toString(), 2, opened.size());
        assertTrue(opened.toString(), opened.stream().allMatch(o -> o.equals(NavibarHomeActivity.class.getName() + " null")));
    }

    @Test
    public void aLinkReplayedFromRecentAppsClosesTheRouter() {
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse("ydnormal://deeplink?deep_data=" + Uri.encode("{\"docid\":\"d1\"}")))
                .addFlags(Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY);
        // Only setup runs here, with no server wait, because the router must finish during it.
        ActivityController<DeepLinkRouterActivity> router = Robolectric.buildActivity(DeepLinkRouterActivity.class, view).setup();
        assertTrue(router.get().isFinishing());
        // Runs the router's lifecycle through to destroy once it has finished.
        router.pause().stop().destroy();
    }
}

/*
 * Drives the launch splash ad against a local news server whose splash list each test fills. A
 * returning user's guide screen starts SplashActivity for a result. The test builds that screen
 * from the captured Intent and moves the main looper's clock by hand until it finishes. The cases
 * are no ad, a shown ad with a skip button, a tap, an ad handed to the SDK splash fragment, a
 * stopped server and an expired ad. Two more cover a recreated SDK fragment and stopping the ad
 * download worker.
 */
package com.wellatro.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpServer;

import com.wellatro.ad.data.SplashScreenConfig;
import com.wellatro.ad.ui.splash.SplashActivity;
import com.wellatro.ad.ui.splash.SplashScreenSDKFragment;
import com.wellatro.news.R;
import com.wellatro.news.data.HipuAccount;
import com.wellatro.news.ui.content.HipuWebViewActivity;
import com.wellatro.news.ui.guide.NewUserGuideActivity;
import com.wellatro.news.ui.navibar.NavibarHomeActivity;

import newsserver.NewsServerRule;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import unnamed.AccountManager2;
import unnamed.AdResourceDownloadManager;
import unnamed.SplashFragment;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.List;
import java.util.stream.Collectors;

/** Job 4: the splash ad at launch; a tap on it opens its landing page. */
@RunWith(RobolectricTestRunner.class)
public class SplashAdTest {
    /** Serves the splash picture (a small PNG) to the app, as the ad's image server would. */
    private static final HttpServer images = imageServer();

    /**
     * Only a home channel and no documents; each test puts its splash ads in the "splashscreens"
     * collection itself.
     */
    @Rule public NewsServerRule news = new NewsServerRule(
            "{\"channels\":[{\"id\":\"c1\",\"name\":\"Home\",\"fromId\":\"c1\"}], \"documents\":[]}");

    /**
     * Every request, whatever its path, gets a freshly encoded 4×4 PNG. The size is known before
     * the headers are sent because the image is compressed into memory first.
     */
    private static HttpServer imageServer() {
        try {
            HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
            server.createContext("/", exchange -> {
                Bitmap bitmap = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
                ByteArrayOutputStream png = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
                exchange.sendResponseHeaders(200, png.size());
                exchange.getResponseBody().write(png.toByteArray());
                exchange.close();
            });
            server.start();
            return server;
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A launch of a returning user: the account an earlier run saved is there. */
    private NewUserGuideActivity secondLaunch() {
        HipuAccount account = new HipuAccount();
        // The account is saved and the manager refreshed before the guide is built, so the guide
        // sees a signed-in user and starts the splash for a result.
        account.userId = 42;
        account.userName = "hg_returning";
        account.saveToPreferences();
        AccountManager2.getInstance().refresh();
        return Robolectric.buildActivity(NewUserGuideActivity.class).setup().get();
    }

    /** The account manager is one object for the whole run: later tests start with no account again. */
    @After
    public void forgetTheAccount() {
        // Clearing the preferences alone would leave the shared manager's copy in place; the
        // refresh makes it read the cleared state.
        HipuAccount.clearLocalAccount();
        AccountManager2.getInstance().refresh();
    }

    @Test
    public void withNoAdTheLaunchGoesOnToHome() {
        NewUserGuideActivity guide = secondLaunch();
        Intent splash = shadowOf(guide).getNextStartedActivityForResult().intent;
        assertEquals(SplashActivity.class.getName(), splash.getComponent().getClassName());
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class, splash).setup();
        // Waits until the server has been asked at least once before moving time on.
        NewsServerRule.waitFor("the splash-ads answer", () -> news.server().calls("ads/get-splash-ads") > 0);
        // Up to 40 steps of 200 ms, 8 seconds of looper time, stopping as soon as the splash
        // finishes.
        for (int i = 0; i < 40 && !controller.get().isFinishing(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        }
        assertTrue(controller.get().isFinishing());
        // The splash must have asked the server exactly once.
        assertEquals(1, news.server().calls("ads/get-splash-ads"));
        // The guide is handed the result the splash would send back, and it then goes on to the
        // home screen.
        shadowOf(guide).receiveResult(splash, Activity.RESULT_OK, null);
        assertEquals(NavibarHomeActivity.class.getName(), shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
    }

    private JsonObject givenAd() {
        JsonObject ad = new JsonObject();
        ad.addProperty("aid", 9);
        ad.addProperty("image", "http://127.0.0.1:" + images.getAddress().getPort() + "/splash.png");
        ad.addProperty("url", "http://shop.example/landing");
        // A start of 0 and an end of Long.MAX_VALUE put any current time inside the ad's window.
        ad.addProperty("start_time", 0);
        ad.addProperty("end_time", Long.MAX_VALUE);
        ad.addProperty("priority", 1);
        ad.addProperty("show_time", 3000);
        news.store().add("splashscreens", ad);
        // Returned so that a caller can change fields such as dspname or end_time after the ad is
        // stored.
        return ad;
    }

    @Test
    public void aGivenAdShowsThenTheLaunchGoesOn() {
        givenAd();
        NewUserGuideActivity guide = secondLaunch();
        Intent splash = shadowOf(guide).getNextStartedActivityForResult().intent;
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class, splash).setup();
        NewsServerRule.waitFor("the splash ad", () -> controller.get().getSupportFragmentManager()
                .findFragmentById(R.id.fragment_container1) instanceof SplashFragment);
        View shown = controller.get().getSupportFragmentManager().findFragmentById(R.id.fragment_container1).getView();
        // The picture is the first child of the fragment's root view, and a non-null drawable
        // shows the PNG was loaded.
        ImageView picture = (ImageView) ((ViewGroup) shown).getChildAt(0);
        assertNotNull(picture.getDrawable());
        assertEquals("跳过广告", ((TextView) shown.findViewById(R.id.skipBtn)).getText().toString());
        // The splash is not finishing yet; then at most 8 seconds of looper time, in 200 ms steps,
        // must bring it to finish.
        assertFalse(controller.get().isFinishing());
        for (int i = 0; i < 40 && !controller.get().isFinishing(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        }
        assertTrue(controller.get().isFinishing());
    }

    /** A tap on the ad's picture opens its landing page, reports the click to the server and ends the splash. */
    @Test
    public void aTapOnTheAdOpensItsLandingPage() {
        givenAd();
        NewUserGuideActivity guide = secondLaunch();
        Intent splash = shadowOf(guide).getNextStartedActivityForResult().intent;
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class, splash).setup();
        NewsServerRule.waitFor("the splash ad", () -> controller.get().getSupportFragmentManager()
                .findFragmentById(R.id.fragment_container1) instanceof SplashFragment);
        View shown = controller.get().getSupportFragmentManager().findFragmentById(R.id.fragment_container1).getView();
        ((ViewGroup) shown).getChildAt(0).performClick();

        // The landing screen is started from the splash itself, so the splash's shadow is asked,
        // not the guide's.
        Intent landing = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(HipuWebViewActivity.class.getName(), landing.getComponent().getClassName());
        assertEquals("http://shop.example/landing", landing.getStringExtra("url"));
        NewsServerRule.waitFor("the click's report", () -> news.store().find("adReports", "event", "click") != null);
        // Only ad 9 is stored, so the click report found must carry aid 9.
        assertEquals(9, news.store().find("adReports", "event", "click").get("aid").getAsInt());
        NewsServerRule.waitFor("the splash to close", controller.get()::isFinishing);
    }

    /** An ad the Tencent ad SDK serves runs in the SDK splash; the SDK has no ad here, so the launch goes on. */
    @Test
    public void anSdkSplashWithNoAdGoesOn() {
        // The stored ad gets a dspname before the launch.
        givenAd().addProperty("dspname", "TencentSDK");
        NewUserGuideActivity guide = secondLaunch();
        Intent splash = shadowOf(guide).getNextStartedActivityForResult().intent;
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class, splash).setup();
        NewsServerRule.waitFor("the SDK splash", () -> {
            Fragment host = controller.get().getSupportFragmentManager().findFragmentById(R.id.fragment_container1);
            // Ready once the SplashFragment holds at least one child fragment; the first child
            // must be the SDK splash fragment.
            return host instanceof SplashFragment && !host.getChildFragmentManager().getFragments().isEmpty();
        });
        Fragment host = controller.get().getSupportFragmentManager().findFragmentById(R.id.fragment_container1);
        assertTrue(host.getChildFragmentManager().getFragments().get(0) instanceof SplashScreenSDKFragment);
        NewsServerRule.waitFor("the splash to close", controller.get()::isFinishing);
    }

    @Test
    public void withTheServerDownTheLaunchGoesOn() {
        // The server is stopped before the launch, so the splash-ads request cannot reach it.
        news.stop();
        NewUserGuideActivity guide = secondLaunch();
        Intent splash = shadowOf(guide).getNextStartedActivityForResult().intent;
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class, splash).setup();
        // Up to 60 steps of 200 ms, which is 12 seconds of looper time.
        for (int i = 0; i < 60 && !controller.get().isFinishing(); i++) {
            NewsServerRule.waitFor("the main looper", () -> true);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        }
        assertTrue(controller.get().isFinishing());
    }

    /** An ad past its end time is kept out: the launch goes on without a splash. */
    @Test
    public void anExpiredAdIsNotShown() {
        // The end time goes from Long.MAX_VALUE down to 1000.
        givenAd().addProperty("end_time", 1000);
        NewUserGuideActivity guide = secondLaunch();
        Intent splash = shadowOf(guide).getNextStartedActivityForResult().intent;
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class, splash).setup();
        NewsServerRule.waitFor("the splash-ads answer", () -> news.server().calls("ads/get-splash-ads") > 0);
        for (int i = 0; i < 40 && !controller.get().isFinishing(); i++) {
            NewsServerRule.waitFor("the main looper", () -> true);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        }
        assertTrue(controller.get().isFinishing());
        // No fragment was ever put in the container.
        assertTrue(controller.get().getSupportFragmentManager().findFragmentById(R.id.fragment_container1) == null);
    }

    /** The SDK splash, made again by the system after a turn of the screen, still has its ad. */
    @Test
    public void anSdkSplashMadeAgainAfterATurnKeepsItsAd() {
        // A bare FragmentActivity hosts the fragment, so only the fragment's own saving and
        // restoring is under check.
        ActivityController<FragmentActivity> host = Robolectric.buildActivity(FragmentActivity.class).setup();
        SplashScreenConfig config = new SplashScreenConfig();
        config.setAid(9);
        // commitNow adds the fragment at once, so it exists before the recreate.
        host.get().getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, SplashScreenSDKFragment.newInstance(config, null)).commitNow();
        // recreate tears the screen down and builds it again, and the fragment manager restores
        // the fragment, whose view must then still be made.
        host.recreate();
        assertNotNull(host.get().getSupportFragmentManager().findFragmentById(android.R.id.content).getView());
    }

    /** The ad pictures' download worker, waiting for work, ends when the downloads are stopped. */
    @Test
    public void theAdDownloadWorkerEndsWhenStopped() {
        AdResourceDownloadManager.getInstance().start();
        // Live threads are matched by the worker's nested class name, and exactly one must be
        // running after start.
        List<Thread> workers = Thread.getAllStackTraces().keySet().stream()
                .filter(t -> t.getClass().getName().endsWith("AdResourceDownloadManager$DownloadWorkerThread") && t.isAlive())
                .collect(Collectors.toList());
        assertEquals(1, workers.size());
        // The same Thread object is watched first until it waits for work, and after stop until it
        // has ended.
        NewsServerRule.waitFor("the worker to wait for work", () -> workers.get(0).getState() == Thread.State.WAITING);
        AdResourceDownloadManager.getInstance().stop();
        NewsServerRule.waitFor("the worker to end", () -> !workers.get(0).isAlive());
    }
}

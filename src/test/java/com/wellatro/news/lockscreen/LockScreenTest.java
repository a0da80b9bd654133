package com.wellatro.news.lockscreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.wellatro.news.R;
import com.wellatro.news.lockscreen.base.LockScreenManager;
import com.wellatro.news.ui.navibar.NavibarHomeActivity;
import com.wellatro.news.ui.settings.SettingsActivity;
import com.wellatro.news.util.fetchnews.NewsFetchService;

import newsserver.App;
import newsserver.NewsServerRule;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import unnamed.AppSettings;
import unnamed.InsightConfig;

/**
 * Job 29: the server's switch, in the config the start fetches, offers the lock screen in the settings; their
 * lock-screen switch (the me tab's settings button) turns it on; the keep-alive service that the program starts
 * registers the screen's receiver, and the screen going off asks it for the lock screen: it fetches the server's
 * lock-screen news and puts the lock screen in front, which shows the first news (a card of another kind is no news),
 * as often and as far apart as the server says; the screen going off again brings it up again, and nothing while the
 * switch is off. Without the server's switch there is no such setting and no fetch.
 */
@RunWith(RobolectricTestRunner.class)
public class LockScreenTest {
    @Rule public NewsServerRule news = new NewsServerRule(
            "{\"channels\":[{\"id\":\"c1\",\"name\":\"Home\",\"fromId\":\"c1\"}],"
          + " \"lock_screen\":[{\"show_nums\":2,\"show_interval\":45}],"
          // the server's switches, in the config the start fetches (config/abtest): the lock screen's is on
          + " \"abtest\":[{\"name\":\"bubbles_a\"},{\"name\":\"bubbles_b\"},{\"name\":\"result\"},"
          + "  {\"name\":\"lock_screen_feature\",\"enable\":1}],"
          + " \"documents\":[{\"docid\":\"w1\",\"ctype\":\"subscribed_wemedia\",\"title\":\"Accounts you follow\",\"channel\":\"c1\"},"
          + "  {\"docid\":\"d1\",\"title\":\"Wake-up story\",\"summary\":\"In short\",\"text\":\"Body\",\"channel\":\"c1\"},"
          + "  {\"docid\":\"d2\",\"title\":\"Second story\",\"text\":\"Body\",\"channel\":\"c1\"}]}");

    private final Application app = RuntimeEnvironment.getApplication();
    private Activity settings;

    /** The program's start, which fetches the server's switches, then the settings from the me tab. */
    private void openTheSettingsFromTheMeTab() {
        NavibarHomeActivity home = App.home();
        NewsServerRule.waitFor("the server's switches", () -> news.server().calls("config/abtest") > 0);
        NewsServerRule.waitFor("the main looper", () -> true);
        settings = App.open(home, App.meTab(home).findViewById(R.id.btn_settings));
        assertEquals(SettingsActivity.class, settings.getClass());
        while (shadowOf(app).getNextStartedActivity() != null) {
            // what the start opened
        }
    }

    /** The keep-alive service that the program's start started, made as Android makes it. */
    private ServiceController<NewsFetchService> keepAliveService() {
        Intent started;
        do {
            started = shadowOf(app).getNextStartedService();
        } while (!started.getComponent().getClassName().equals(NewsFetchService.class.getName()));
        return Robolectric.buildService(NewsFetchService.class, started).create().startCommand(0, 1);
    }

    /** The screen goes off; the running service gets the command that the screen's receiver sends it, if any. */
    private void screenOff(ServiceController<NewsFetchService> service) {
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        shadowOf(android.os.Looper.getMainLooper()).idle();
        for (Intent command; (command = shadowOf(app).getNextStartedService()) != null; ) {
            if (command.getComponent().getClassName().equals(NewsFetchService.class.getName())) {
                service.withIntent(command).startCommand(0, 2);
            }
        }
    }

    /** Each test is a new run of the app: the receiver that this one's service registered goes with it. */
    @After
    public void endTheRun() {
        LockScreenManager.getInstance().unRegisterLockReceiver(app);
    }

    /** The keep-alive service asked for the lock screen's news by hand (the server's switch is off: no setting). */
    private void fetchTheLockScreenNews() {
        Intent fetch = new Intent(app, NewsFetchService.class).putExtra("type", NewsFetchService.LOCKSCREEN_SERVICE);
        Robolectric.buildService(NewsFetchService.class, fetch).create().startCommand(0, 1);
    }

    @Test
    public void theSwitchTurnsItOnAndTheKeepAliveServiceShowsTheFirstNews() throws Exception {
        openTheSettingsFromTheMeTab();
        assertTrue(settings.findViewById(R.id.layout_lock_screen).isShown());
        press(settings.findViewById(R.id.sw_btn_lock_screen));
        NewsServerRule.waitFor("the switch", () -> AppSettings.getInstance().isLockScreenEnabled());

        ServiceController<NewsFetchService> service = keepAliveService();
        screenOff(service);
        NewsServerRule.waitFor("the lock screen", () -> shadowOf(app).peekNextStartedActivity() != null);
        Intent shown = shadowOf(app).getNextStartedActivity();
        assertEquals(LockScreenActivity.class.getName(), shown.getComponent().getClassName());
        assertEquals(1, news.server().calls("push/push-lock-screen"));

        LockScreenActivity lock = Robolectric.buildActivity(LockScreenActivity.class, shown).setup().get();
        assertEquals("Wake-up story", ((TextView) lock.findViewById(R.id.lock_title)).getText().toString());
        assertEquals("In short", ((TextView) lock.findViewById(R.id.lock_content)).getText().toString());
        JSONObject state = new JSONObject(InsightConfig.getInstance().getLockScreenLocalData());
        assertEquals(2, state.getInt("lockScreenTimes"));
        assertEquals(45, state.getInt("showInterval"));

        screenOff(service);
        assertEquals(LockScreenActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theScreenGoingOffShowsNothingWhileTheSwitchIsOff() {
        openTheSettingsFromTheMeTab();
        assertFalse(AppSettings.getInstance().isLockScreenEnabled());
        screenOff(keepAliveService());
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    /** Without the server's switch the settings offer no lock screen, and the keep-alive service fetches none. */
    @Test
    public void withoutTheServersSwitchThereIsNoLockScreen() {
        news.store().collection("abtest").removeIf(block -> block.get("name").getAsString().equals("lock_screen_feature"));
        openTheSettingsFromTheMeTab();
        assertFalse(settings.findViewById(R.id.layout_lock_screen).isShown());
        fetchTheLockScreenNews();
        NewsServerRule.waitFor("the main looper", () -> true);
        assertEquals(0, news.server().calls("push/push-lock-screen"));
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    /** A finger put on the view (the switch acts on the touch). */
    private static void press(View view) {
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** A config that carries the lock screen's switch but no bubbles or result blocks still offers the lock screen. */
    @Test
    public void aConfigWithoutBubblesStillOffersTheLockScreen() {
        news.store().collection("abtest").removeIf(block -> !block.get("name").getAsString().equals("lock_screen_feature"));
        openTheSettingsFromTheMeTab();
        assertTrue(settings.findViewById(R.id.layout_lock_screen).isShown());
    }
}

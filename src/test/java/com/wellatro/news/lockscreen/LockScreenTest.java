package com.wellatro.news.lockscreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.wellatro.news.R;
import com.wellatro.news.lockscreen.base.LockScreenReceiver;
import com.wellatro.news.ui.guide.NewUserGuideActivity;
import com.wellatro.news.util.fetchnews.NewsFetchService;

import newsserver.NewsServerRule;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.AppSettings;

/**
 * Job 29: with the lock screen turned on in the settings, the keep-alive service fetches the server's lock-screen
 * news and puts the lock screen in front, which shows the first of them; the screen going off brings it up again.
 */
@RunWith(RobolectricTestRunner.class)
public class LockScreenTest {
    @Rule public NewsServerRule news = new NewsServerRule(
            "{\"channels\":[{\"id\":\"c1\",\"name\":\"Home\",\"fromId\":\"c1\"}],"
          + " \"documents\":[{\"docid\":\"d1\",\"title\":\"Wake-up story\",\"summary\":\"In short\",\"text\":\"Body\",\"channel\":\"c1\"},"
          + "  {\"docid\":\"d2\",\"title\":\"Second story\",\"text\":\"Body\",\"channel\":\"c1\"}]}");

    private Application app;

    @Before
    public void startTheApp() {
        app = RuntimeEnvironment.getApplication();
        NewUserGuideActivity guide = Robolectric.buildActivity(NewUserGuideActivity.class).setup().get();
        NewsServerRule.waitFor("the guest account", guide::isFinishing);
        while (shadowOf(app).getNextStartedActivity() != null) {
            // what the start opened
        }
        // the lock screen's remote switch (its feature plugin) is on
        app.getSharedPreferences("lock_screen_feature", Context.MODE_PRIVATE).edit().putBoolean("enabled", true).commit();
    }

    @Test
    public void theKeepAliveServiceFetchesTheLockScreenNewsAndShowsTheFirst() {
        AppSettings.getInstance().setLockScreenEnabled(true);
        Intent fetch = new Intent(app, NewsFetchService.class).putExtra("type", NewsFetchService.LOCKSCREEN_SERVICE);
        Robolectric.buildService(NewsFetchService.class, fetch).create().startCommand(0, 1);
        NewsServerRule.waitFor("the lock screen", () -> peekStarted() != null);
        Intent shown = shadowOf(app).getNextStartedActivity();
        assertEquals(LockScreenActivity.class.getName(), shown.getComponent().getClassName());
        assertEquals(1, news.server().calls("push/push-lock-screen"));

        LockScreenActivity lock = Robolectric.buildActivity(LockScreenActivity.class, shown).setup().get();
        assertEquals("Wake-up story", ((TextView) lock.findViewById(R.id.lock_title)).getText().toString());
        assertEquals("In short", ((TextView) lock.findViewById(R.id.lock_content)).getText().toString());

        new LockScreenReceiver().onReceive(app, new Intent(Intent.ACTION_SCREEN_OFF));
        assertEquals(LockScreenActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theScreenGoingOffShowsNothingWhileTheLockScreenIsOff() {
        AppSettings.getInstance().setLockScreenEnabled(false);
        new LockScreenReceiver().onReceive(app, new Intent(Intent.ACTION_SCREEN_OFF));
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    private Intent peekStarted() {
        return shadowOf(app).peekNextStartedActivity();
    }
}

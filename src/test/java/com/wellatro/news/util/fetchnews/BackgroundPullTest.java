/*
 * Exercises three background paths against a fake news server. HipuService, started with
 * service_type 80, calls the pull pool endpoint once, shows one notification for document d1,
 * fetches its content and sets another alarm. The wake action sent to WakeReceiver starts
 * NewsFetchService with type "alarm", which then schedules the next wake with the same action.
 * Creating YdJobService starts NewsFetchService, and its charging job starts HipuService with type
 * 80. Setup moves the default time zone so local time is noon, waits for the guide to make the
 * guest account and clears the recorded services; teardown restores the zone.
 */
package com.wellatro.news.util.fetchnews;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.wellatro.news.HipuService;
import com.wellatro.news.ui.guide.NewUserGuideActivity;
import com.wellatro.news.util.fetchnews.job.YdJobService;

import java.util.Calendar;
import java.util.TimeZone;

import newsserver.NewsServerRule;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

/**
 * Job 28: the background pull (HipuService's alarm: a push made from the server's pull pool, its article
 * prefetched), the keep-alive service woken by its alarm, and the scheduler's jobs handing on to the pull.
 */
@RunWith(RobolectricTestRunner.class)
public class BackgroundPullTest {
    /**
     * The only document, d1, is the one the pulled notification must point to.
     */
    @Rule public NewsServerRule news = new NewsServerRule(
            "{\"channels\":[{\"id\":\"c1\",\"name\":\"Home\",\"fromId\":\"c1\"}],"
          + " \"documents\":[{\"docid\":\"d1\",\"title\":\"Pulled story\",\"text\":\"Body\",\"channel\":\"c1\"}]}");

    private Application app;
    /**
     * The default zone before the test, kept so teardown can put it back.
     */
    private TimeZone zone;

    @Before
    public void startTheApp() {
        // the pull runs only in the day (9:00 to 20:59): a zone where it is noon now
        zone = TimeZone.getDefault();
        // The current hour in UTC, used to pick an offset that makes local time about noon.
        int utcHour = Calendar.getInstance(TimeZone.getTimeZone("UTC")).get(Calendar.HOUR_OF_DAY);
        // The offset is ((12 - utcHour + 36) % 24) - 12, in the range -12 to +11; the +36 keeps
        // the operand of % positive. For utcHour 3 it gives 45 % 24 - 12 = 9, so GMT+9 and local
        // 12:00; for utcHour 20 it gives 28 % 24 - 12 = -8, so GMT-8.
        TimeZone.setDefault(TimeZone.getTimeZone(String.format("GMT%+d", ((12 - utcHour + 36) % 24) - 12)));
        app = RuntimeEnvironment.getApplication();
        NewUserGuideActivity guide = Robolectric.buildActivity(NewUserGuideActivity.class).setup().get();
        // The guide finishes once it has made the guest account, which the background pull needs.
        NewsServerRule.waitFor("the guest account", guide::isFinishing);
        // Drops services started during setup, so each test's getNextStartedService sees only what
        // the test itself causes.
        shadowOf(app).clearStartedServices();
        // Lets the code under test schedule exact alarms, which Robolectric otherwise reports as
        // not allowed.
        ShadowAlarmManager.setCanScheduleExactAlarms(true);
    }

    @After
    public void restoreTheZone() {
        TimeZone.setDefault(zone);
    }

    @Test
    public void thePullAlarmShowsAPushOfTheServersPoolAndPrefetchesIt() {
        // Type 80 is the pull; the scheduler test expects the job to hand on with this same value.
        Intent alarm = new Intent(app, HipuService.class).putExtra("service_type", 80);
        Robolectric.buildService(HipuService.class, alarm).create().startCommand(0, 1);

        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Waits for exactly one notification, so a second push would fail the test.
        NewsServerRule.waitFor("the pulled push", () -> shadowOf(manager).size() == 1);
        Notification shown = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("d1", shadowOf(shown.contentIntent).getSavedIntent().getStringExtra("docid"));
        // The pull pool must be asked exactly once for a single start.
        assertEquals(1, news.server().calls("push/get-client-pull-pool"));
        NewsServerRule.waitFor("the prefetched article", () -> news.server().calls("contents/content") > 0);
        // and the next pull is set
        AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        assertNotNull(shadowOf(alarms).getNextScheduledAlarm());
    }

    @Test
    public void theWakeAlarmStartsTheKeepAliveServiceWhichSetsItsNextWake() {
        // Calls the receiver directly with the wake action that its own alarm carries.
        new WakeReceiver().onReceive(app, new Intent("wellatro.intent.action.GRAY_WAKE"));
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(NewsFetchService.class.getName(), started.getComponent().getClassName());
        assertEquals("alarm", started.getStringExtra("type"));

        // Feeding in the started intent lets the service see type "alarm". The alarm it schedules
        // must carry the same wake action, which closes the loop.
        Robolectric.buildService(NewsFetchService.class, started).create().startCommand(0, 1);
        AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        ShadowAlarmManager.ScheduledAlarm wake = shadowOf(alarms).getNextScheduledAlarm();
        assertNotNull(wake);
        assertEquals("wellatro.intent.action.GRAY_WAKE", shadowOf(wake.operation).getSavedIntent().getAction());
    }

    @Test
    public void aSchedulerJobHandsOnToThePull() {
        YdJobService job = Robolectric.buildService(YdJobService.class).create().get();
        // Creating the job service already starts NewsFetchService; reading it here takes it off
        // the queue, so the next read sees only what the job starts.
        assertEquals(NewsFetchService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        job.onStartJobImpl(YdJobService.CHARGING_JOB_ID);
        Intent pull = shadowOf(app).getNextStartedService();
        assertEquals(HipuService.class.getName(), pull.getComponent().getClassName());
        assertEquals(80, pull.getIntExtra("service_type", 0));
    }
}

/*
 * Tests the push entry points against the server rule: the MiPush receiver's pass-through and
 * click callbacks, the Getui message service, and pushes that must be dropped. Before each test
 * the app starts through the guide screen until the guest account exists, and the recorded service
 * and activity starts are emptied, so each test sees only the intents its own push causes. On the
 * pass-through path the receiver starts HipuService, the test runs that service itself, and the
 * notification it posts carries a tap intent for NewsActivity; the click and Getui paths start
 * NewsActivity at once.
 */
package com.wellatro.news.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import org.robolectric.RuntimeEnvironment;

import com.igexin.sdk.message.GTTransmitMessage;
import com.wellatro.news.HipuService;
import com.wellatro.news.push.getui.GeTuiPushMessageService;
import com.wellatro.news.ui.content.NewsActivity;
import com.wellatro.news.ui.guide.NewUserGuideActivity;
import com.xiaomi.mipush.sdk.MiPushMessage;

import newsserver.NewsServerRule;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Job 27: a push handed to the Xiaomi receiver the way the SDK hands it in shows its notification (HipuService),
 * and its tap opens the article.
 */
@RunWith(RobolectricTestRunner.class)
public class PushJobsTest {
    @Rule public NewsServerRule news = new NewsServerRule(
            "{\"channels\":[{\"id\":\"c1\",\"name\":\"Home\",\"fromId\":\"c1\"}],"
          + " \"documents\":[{\"docid\":\"d7\",\"title\":\"Pushed story\",\"text\":\"Body\",\"channel\":\"c1\"}]}");

    /**
     * The push body as the SDK message holds it: type "news" with rid "d7", the document seeded
     * above, and the tests expect that rid back as the "docid" extra.
     */
    private static final String PUSH = "{\"type\":\"news\",\"rid\":\"d7\",\"title\":\"Pushed story\","
            + "\"summary\":\"Read it now\",\"PID\":\"p1\"}";

    private Application app;

    @Before
    public void startTheApp() {
        app = RuntimeEnvironment.getApplication();
        // setup() runs the guide through create, start and resume; once it finishes the guest
        // account is in place.
        NewUserGuideActivity guide = Robolectric.buildActivity(NewUserGuideActivity.class).setup().get();
        NewsServerRule.waitFor("the guest account", guide::isFinishing);
        // The recorded service starts are cleared so the drop test's assertNull sees only what its
        // own pushes start.
        shadowOf(app).clearStartedServices();
        // Robolectric keeps every activity start in a queue; without emptying it,
        // getNextStartedActivity would return what the app's start opened instead of the article.
        while (shadowOf(app).getNextStartedActivity() != null) {
            // what the start opened
        }
    }

    @Test
    public void aPassThroughPushShowsItsNotificationWhichOpensTheArticle() {
        new YdPushMessageReceiver().onReceivePassThroughMessage(app, new MiPushMessage(PUSH));
        Intent service = shadowOf(app).getNextStartedService();
        assertEquals(HipuService.class.getName(), service.getComponent().getClassName());
        // Robolectric records a started service but does not run it, so the recorded intent is
        // passed in and onStartCommand is called by hand with flags 0 and startId 1.
        Robolectric.buildService(HipuService.class, service).create().startCommand(0, 1);

        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        NewsServerRule.waitFor("the notification", () -> shadowOf(manager).size() == 1);
        Notification shown = shadowOf(manager).getAllNotifications().get(0);
        // The shadow gives back the intent the PendingIntent wraps, so its target and extras are
        // checked without firing it.
        Intent tap = shadowOf(shown.contentIntent).getSavedIntent();
        assertEquals(NewsActivity.class.getName(), tap.getComponent().getClassName());
        assertEquals("d7", tap.getStringExtra("docid"));
    }

    @Test
    public void aTappedPushOpensTheArticle() {
        // A clicked notification goes straight to an activity start; no service is involved.
        new YdPushMessageReceiver().onNotificationMessageClicked(app, new MiPushMessage(PUSH));
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(NewsActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("d7", opened.getStringExtra("docid"));
    }

    @Test
    public void aGetuiMessageOpensItsArticle() {
        // Getui's body nests its fields under "payload", names the type "rtype" and puts title and
        // text under "aps".
        String payload = "{\"payload\":{\"rtype\":\"news\",\"rid\":\"d7\",\"aps\":{\"title\":\"Pushed story\",\"alert\":\"Read it now\"}}}";
        GeTuiPushMessageService service = Robolectric.buildService(GeTuiPushMessageService.class).create().get();
        service.onReceiveMessageData(app, new GTTransmitMessage(payload.getBytes()));
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertNotNull(opened);
        assertEquals("d7", opened.getStringExtra("docid"));
    }

    @Test
    public void aPushOfAnUnknownTypeOrNotJsonIsDropped() {
        YdPushMessageReceiver receiver = new YdPushMessageReceiver();
        // One unknown type, one body that is not JSON, and the unknown type again on the click
        // path; because setup emptied both queues, the two nulls show that none of the three
        // started anything.
        receiver.onReceivePassThroughMessage(app, new MiPushMessage("{\"type\":\"weather\",\"rid\":\"d7\"}"));
        receiver.onReceivePassThroughMessage(app, new MiPushMessage("not json"));
        receiver.onNotificationMessageClicked(app, new MiPushMessage("{\"type\":\"weather\",\"rid\":\"d7\"}"));
        assertNull(shadowOf(app).getNextStartedService());
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}

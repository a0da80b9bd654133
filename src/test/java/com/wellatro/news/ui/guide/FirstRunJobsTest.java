/*
 * Robolectric tests of the first-run pages, each built directly while NewsServerRule serves
 * channels, one role category and four interests, and keeps what the app sends in named store
 * collections. Before each test the new-user guide is built and polled until it finishes, so that
 * a guest account exists for the page under test. Each test clicks the page's controls and uses
 * waitFor to poll until background work becomes visible, such as a non-empty collection, a
 * finishing page or a shown button. It then checks the stored record, the result code or the next
 * started activity. MePageFinder finds a control by the text it shows.
 */
package com.wellatro.news.ui.guide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.Button;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.wellatro.news.R;
import com.wellatro.news.ui.guide.newuser.PrivacyDialog;
import com.wellatro.news.ui.guide.privacy.PrivacyWarningActivity;
import com.wellatro.news.ui.guide.privacy.PrivacyWarningManager$MESSAGE_TYPE;
import com.wellatro.news.ui.guide.welcomFragment.PrivacyPermissionHelper;
import com.wellatro.news.ui.interestsplash.ContentInterestActivity;
import com.wellatro.news.ui.navibar.NavibarHomeActivity;

import newsserver.NewsServerRule;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.InterestManager;
import unnamed.PrefsStore;

/**
 * First-run prompts (job 2: the privacy prompt, the mobile-data warning, the intro slides) and picking interests or a role
 * (job 3), against the stand-in: what the user picks reaches its store.
 */
@RunWith(RobolectricTestRunner.class)
public class FirstRunJobsTest {
    /**
     * Channels c2 and c3 belong to role r1, and all four interests sit on page 0.
     */
    @Rule public NewsServerRule news = new NewsServerRule("{\"channels\":["
            + "{\"id\":\"c1\",\"name\":\"Home\",\"fromId\":\"c1\"},{\"id\":\"c2\",\"name\":\"Stocks\",\"fromId\":\"c2\",\"category\":\"r1\"},"
            + "{\"id\":\"c3\",\"name\":\"Startups\",\"fromId\":\"c3\",\"category\":\"r1\"}],"
            + " \"categories\":[{\"id\":\"r1\",\"name\":\"Office worker\",\"type\":\"role\"}],"
            + " \"interests\":[{\"id\":\"i1\",\"name\":\"Sports\",\"page\":0},{\"id\":\"i2\",\"name\":\"Finance\",\"page\":0},"
            + "{\"id\":\"i3\",\"name\":\"Travel\",\"page\":0},{\"id\":\"i4\",\"name\":\"Games\",\"page\":0}]}");

    @Before
    public void startAsGuest() {
        NewUserGuideActivity guide = Robolectric.buildActivity(NewUserGuideActivity.class).setup().get();
        // waitFor polls the condition and names the thing awaited, so a guide that never finishes
        // fails with that label.
        NewsServerRule.waitFor("the guest account", guide::isFinishing);
    }

    @Test
    public void mobileDataWarningAnswersContinue() {
        NetworkWarningActivity warning = Robolectric.buildActivity(NetworkWarningActivity.class).setup().get();
        // Matched by the text the page shows, taken from the same string resource, so the lookup
        // follows the label wherever it is translated.
        TextView continueButton = MePageFinder.find(warning, warning.getString(R.string.network_warning_continue));
        continueButton.performClick();
        assertTrue(warning.isFinishing());
        // The result code is how the page's caller learns the answer was to continue.
        assertEquals(Activity.RESULT_OK, shadowOf(warning).getResultCode());
    }

    @Test
    public void privacyPromptAgreedTellsTheCaller() {
        // Collects the what code of each message the prompt sends back through the Messenger put
        // in the intent under MESSENGER.
        java.util.List<Integer> answers = new java.util.ArrayList<>();
        android.os.Messenger caller = new android.os.Messenger(new android.os.Handler(android.os.Looper.getMainLooper()) {
            @Override
            public void handleMessage(android.os.Message msg) {
                answers.add(msg.what);
            }
        });
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PrivacyWarningActivity.class).putExtra("MESSENGER", caller);
        // Kept before the prompt is built and restored in finally, so later tests keep the
        // runner's handler even when this one fails.
        Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
        try {
            PrivacyWarningActivity prompt = Robolectric.buildActivity(PrivacyWarningActivity.class, intent).setup().get();
            // Running pending main-looper work lets the prompt add its dialog fragment, so the
            // lookup by tag finds it with a view.
            shadowOf(android.os.Looper.getMainLooper()).idle();
            prompt.getSupportFragmentManager().findFragmentByTag(PrivacyDialog.TAG).getView().findViewById(R.id.btn_right).performClick();
            NewsServerRule.waitFor("the caller's answer", () -> !answers.isEmpty());
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(handler);  // the prompt makes itself the process's handler
        }
        // Only the first answer is checked, and it must be SUCCESS; agreeing must also leave the
        // permission state at 1.
        assertEquals(Integer.valueOf(PrivacyWarningManager$MESSAGE_TYPE.SUCCESS), answers.get(0));
        assertEquals(1, PrivacyPermissionHelper.getInstance().getPermissionState());
    }

    @Test
    public void introSlidesEndAtTheGuide() {
        UserGuideSlideActivity slides = Robolectric.buildActivity(UserGuideSlideActivity.class).setup().get();
        // The start button must record the slides as shown in PrefsStore, start the guide page
        // named below and finish the slides.
        slides.findViewById(R.id.btnStart).performClick();
        assertTrue(PrefsStore.getBoolean("guide_slide_showed", false));
        assertEquals("com.wellatro.xiaomi.ui.guide.UserGuideActivity",
                shadowOf(slides).getNextStartedActivity().getComponent().getClassName());
        assertTrue(slides.isFinishing());
    }

    @Test
    public void pickedInterestsReachTheServer() {
        // the start fetches the interests (as the interest card of the feed does) before the page opens
        InterestManager.getInstance().loadInterests(null);
        // Polls until the manager holds the interests served by the rule, so the page opens with
        // them loaded.
        NewsServerRule.waitFor("the interests", InterestManager.getInstance()::hasInterests);
        // brought up to resumed but not made visible: laying out the six orbiting icons runs their animation
        // in Robolectric up to the page's 10-second auto-enter
        ContentInterestActivity page = Robolectric.buildActivity(ContentInterestActivity.class).create().start().resume().get();
        // The expected answer below lists Sports then Finance, the first two interests served, for
        // these two clicks.
        page.findViewById(R.id.two_arrow_1).performClick();
        page.findViewById(R.id.two_arrow_2).performClick();
        // Entering at once goes past the page's automatic entry: it must send the interest log,
        // start the home page and finish.
        page.findViewById(R.id.btn_enter_immediately).performClick();
        NewsServerRule.waitFor("the interest log", () -> !news.store().collection("interest_logs").isEmpty());
        // The record of the first interest log is read from its log object.
        JsonObject log = news.store().collection("interest_logs").get(0).getAsJsonObject("log");
        assertEquals("Sports,Finance", log.get("interest_answer").getAsString());
        assertEquals(NavibarHomeActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
        assertTrue(page.isFinishing());
    }

    @Test
    public void pickedRoleAddsItsChannelGroup() {
        // two channels of the role the guest has not subscribed yet
        for (String[] c : new String[][]{{"c4", "Funds"}, {"c5", "Careers"}}) {
            // Each added channel carries category r1, so it joins role r1 next to c2 and c3, with
            // fromId equal to its id as in the rule's channels.
            JsonObject channel = new JsonObject();
            channel.addProperty("id", c[0]);
            channel.addProperty("name", c[1]);
            channel.addProperty("fromId", c[0]);
            channel.addProperty("category", "r1");
            news.store().add("channels", channel);
        }
        PickChannelByRoleActivity page = Robolectric.buildActivity(PickChannelByRoleActivity.class).setup().get();
        Button confirm = page.findViewById(R.id.confirmButton);
        // The confirm button is only shown once the roles have loaded, so clicking earlier would
        // act on an empty page.
        NewsServerRule.waitFor("the roles", confirm::isShown);
        confirm.performClick();
        NewsServerRule.waitFor("the saved group", page::isFinishing);
        JsonObject group = news.store().collection("user_groups").get(0);
        assertEquals("r1", group.get("group_id").getAsString());
        // The saved group lists only c4 and c5, in the order they were added, while c2 and c3 are
        // left out.
        assertEquals("[\"c4\",\"c5\"]", group.get("channels").toString());
    }

    /** Finds a view by its text. */
    static class MePageFinder {
        /**
         * Breadth-first walk from the decor view that returns the first TextView, buttons
         * included, whose text has the same characters as text. contentEquals compares any
         * CharSequence, styled text too. An AssertionError naming the text ends the test when
         * nothing matches.
         */
        static TextView find(Activity activity, String text) {
            java.util.ArrayDeque<android.view.View> views = new java.util.ArrayDeque<>();
            views.add(activity.getWindow().getDecorView());
            while (!views.isEmpty()) {
                android.view.View v = views.poll();
                if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
                    return (TextView) v;
                }
                if (v instanceof android.view.ViewGroup) {
                    for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                        views.add(((android.view.ViewGroup) v).getChildAt(i));
                    }
                }
            }
            throw new AssertionError("no view shows " + text);
        }
    }
}

package com.wellatro.news.ui.navibar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.wellatro.news.R;
import com.wellatro.news.ui.guide.NewUserGuideActivity;
import com.wellatro.news.ui.guide.NormalLoginActivity;
import com.wellatro.news.ui.message.MessageCenterFragmentActivity;
import com.wellatro.news.ui.offline.OfflineDownloadActivity;
import com.wellatro.news.ui.offline.OfflineDownloadService;
import com.wellatro.news.ui.settings.FeedbackMessageActivity;

import newsserver.NewsServerRule;
import newsserver.Store;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The me page (job 20) and what it opens: the message centre (job 22), feedback (job 26) and offline
 * download (job 31), from the start, against the stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class MePageJobsTest {
    @Rule public NewsServerRule news = new NewsServerRule("{\"channels\":[{\"id\":\"c1\",\"name\":\"Home\",\"fromId\":\"c1\"},{\"id\":\"c2\",\"name\":\"Tech\",\"fromId\":\"c2\"}],"
            + " \"messages\":[{\"id\":\"m1\",\"type\":1,\"nickname\":\"Commenter\",\"comment\":\"Nice one\","
            + "\"date\":\"2024-05-01 10:00:00\",\"to\":\"all\"}]}");

    @Before
    public void startAsGuest() {
        NewUserGuideActivity guide = Robolectric.buildActivity(NewUserGuideActivity.class).setup().get();
        NewsServerRule.waitFor("the guest account", guide::isFinishing);
        OfflineDownloadService service = Robolectric.buildService(OfflineDownloadService.class).create().get();
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(RuntimeEnvironment.getApplication(), OfflineDownloadService.class),
                service.onBind(new Intent()));
    }

    private Intent tap(Activity page, int id) {
        page.findViewById(id).performClick();
        return shadowOf(page).getNextStartedActivity();
    }

    static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    public static boolean shows(View view, String text) {
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().toString().contains(text)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void mePageShowsTheLoggedInUser() {
        Store.User reader = news.store().addUser("reader@example.com", "secret", false);
        reader.nickname = "Reader";
        NaviProfileActivity me = Robolectric.buildActivity(NaviProfileActivity.class).setup().get();
        Intent loginIntent = tap(me, R.id.img_profile);
        NormalLoginActivity login = Robolectric.buildActivity(NormalLoginActivity.class, loginIntent).setup().get();
        ((EditText) login.findViewById(R.id.email)).setText("reader@example.com");
        ((EditText) login.findViewById(R.id.password)).setText("secret");
        login.findViewById(R.id.btnLogin).performClick();
        NewsServerRule.waitFor("the login", login::isFinishing);
        shadowOf(me).receiveResult(loginIntent, shadowOf(login).getResultCode(), shadowOf(login).getResultIntent());
        assertEquals("Reader", ((TextView) me.findViewById(R.id.txt_name)).getText().toString());
    }

    @Test
    public void messageCentreListsTheMessages() {
        NaviProfileActivity me = Robolectric.buildActivity(NaviProfileActivity.class).setup().get();
        Intent centre = tap(me, R.id.line_message);
        assertEquals(MessageCenterFragmentActivity.class.getName(), centre.getComponent().getClassName());
        Activity messages = Robolectric.buildActivity(MessageCenterFragmentActivity.class, centre).setup().get();
        NewsServerRule.waitFor("the messages", () -> shows(messages.getWindow().getDecorView(), "Commenter")
                && shows(messages.getWindow().getDecorView(), "Nice one"));
    }

    @Test
    public void feedbackReachesTheStore() {
        NaviProfileActivity me = Robolectric.buildActivity(NaviProfileActivity.class).setup().get();
        Intent intent = tap(me, R.id.btn_feedback);
        FeedbackMessageActivity feedback = Robolectric.buildActivity(FeedbackMessageActivity.class, intent).setup().get();
        ((EditText) feedback.findViewById(R.id.edt_text)).setText("The font is too small");
        feedback.findViewById(R.id.txv_send).performClick();
        android.widget.ListView conversation = feedback.findViewById(R.id.lsv_message);
        NewsServerRule.waitFor("the stored message", () -> conversation.getAdapter().getCount() == 1
                && ((EditText) feedback.findViewById(R.id.edt_text)).getText().length() == 0);
        JsonObject stored = news.store().collection("feedback").get(0);
        assertEquals("The font is too small", stored.get("text").getAsString());
        assertEquals(String.valueOf(news.store().users().get(0).userid), stored.get("userid").getAsString());
    }

    @Test
    public void offlineDownloadOpensWithTheUsersChannels() {
        NaviProfileActivity me = Robolectric.buildActivity(NaviProfileActivity.class).setup().get();
        Intent intent = tap(me, R.id.btn_offline);
        assertEquals(OfflineDownloadActivity.class.getName(), intent.getComponent().getClassName());
        Activity offline = Robolectric.buildActivity(OfflineDownloadActivity.class, intent).setup().get();
        // the page offers the account's channel groups for download
        android.widget.ExpandableListView list = find(offline.getWindow().getDecorView(), android.widget.ExpandableListView.class);
        NewsServerRule.waitFor("the groups", () -> list.getExpandableListAdapter() != null && list.getExpandableListAdapter().getGroupCount() > 0);
        assertFalse(offline.isFinishing());
    }
}

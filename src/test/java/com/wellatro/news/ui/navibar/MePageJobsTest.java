package com.wellatro.news.ui.navibar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.wellatro.news.R;
import com.wellatro.news.ui.guide.NormalLoginActivity;
import com.wellatro.news.ui.message.MessageCenterFragmentActivity;
import com.wellatro.news.ui.offline.OfflineDownloadActivity;
import com.wellatro.news.ui.settings.FeedbackMessageActivity;

import newsserver.App;
import newsserver.NewsServerRule;
import newsserver.Store;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The me page (job 20), the home's 我 tab, and what it opens: the message centre (job 22), feedback (job 26) and
 * offline download (job 31), from the start, against the stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class MePageJobsTest {
    @Rule public NewsServerRule news = new NewsServerRule("{\"channels\":[{\"id\":\"c1\",\"name\":\"Home\",\"fromId\":\"c1\"},{\"id\":\"c2\",\"name\":\"Tech\",\"fromId\":\"c2\"}],"
            + " \"messages\":[{\"id\":\"m1\",\"type\":1,\"nickname\":\"Commenter\",\"comment\":\"Nice one\","
            + "\"date\":\"2024-05-01 10:00:00\",\"to\":\"all\"}], \"documents\":[{\"docid\":\"d1\",\"channel\":\"c1\",\"title\":\"Park opens\"}]}");

    private NavibarHomeActivity home;
    private View me;

    @Before
    public void startAsGuestOnTheMeTab() {
        home = App.home();
        me = App.meTab(home);
    }

    @Test
    public void meTabShowsTheMePageAndTheFeedTabBringsTheFeedBack() {
        assertTrue(me.findViewById(R.id.line_favorite).isShown());
        assertTrue(me.findViewById(R.id.btn_settings).isShown());
        App.tab(home, "首页");
        NewsServerRule.waitFor("the feed", () -> App.shows(home, "Park opens"));
        assertNull(home.findViewById(R.id.line_favorite));
    }

    @Test
    public void mePageShowsTheLoggedInUser() {
        Store.User reader = news.store().addUser("reader@example.com", "secret", false);
        reader.nickname = "Reader";
        Activity login = App.open(home, me.findViewById(R.id.img_profile));
        assertEquals(NormalLoginActivity.class, login.getClass());
        ((EditText) login.findViewById(R.id.email)).setText("reader@example.com");
        ((EditText) login.findViewById(R.id.password)).setText("secret");
        login.findViewById(R.id.btnLogin).performClick();
        NewsServerRule.waitFor("the login", login::isFinishing);
        // the me page is made again when the user comes back to its tab
        App.tab(home, "首页");
        View again = App.meTab(home);
        assertEquals("Reader", ((TextView) again.findViewById(R.id.txt_name)).getText().toString());
    }

    @Test
    public void messageCentreListsTheMessages() {
        Activity messages = App.open(home, me.findViewById(R.id.line_message));
        assertEquals(MessageCenterFragmentActivity.class, messages.getClass());
        NewsServerRule.waitFor("the messages", () -> App.shows(messages, "Commenter") && App.shows(messages, "Nice one"));
    }

    @Test
    public void feedbackReachesTheStore() {
        FeedbackMessageActivity feedback = (FeedbackMessageActivity) App.open(home, me.findViewById(R.id.btn_feedback));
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
        Activity offline = App.open(home, me.findViewById(R.id.btn_offline));
        assertEquals(OfflineDownloadActivity.class, offline.getClass());
        // the page offers the account's channel groups for download
        android.widget.ExpandableListView list = App.find(offline.getWindow().getDecorView(), android.widget.ExpandableListView.class);
        NewsServerRule.waitFor("the groups", () -> list.getExpandableListAdapter() != null && list.getExpandableListAdapter().getGroupCount() > 0);
        assertFalse(offline.isFinishing());
    }
}

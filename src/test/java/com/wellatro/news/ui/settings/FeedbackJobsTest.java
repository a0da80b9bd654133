/*
 * Drives the feedback form and the push feedback page under Robolectric, and checks what each one
 * leaves in the rule's "feedback" and "push_feedback" collections. Each test brings up the home
 * with App.home() before it starts a page. form() builds a new form from an explicit intent on
 * every call, so the first test can read the guest's mail on one form and the logged-in mail on
 * another. Sends finish later, so each result is read only after NewsServerRule.waitFor sees its
 * collection fill.
 */
package com.wellatro.news.ui.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.wellatro.news.R;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.content.PushFeedbackActivity;
import com.wellatro.news.ui.navibar.NavibarHomeActivity;

import newsserver.App;
import newsserver.NewsServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Job 26, feedback, on the two pages that nothing in this version opens (each started by its own intent, from the
 * home): the feedback form fills in the mail of the account that logged in (none for a guest) and sends its text to
 * the stand-in, not an empty one; the push feedback page sends the reasons picked against a pushed document.
 */
@RunWith(RobolectricTestRunner.class)
public class FeedbackJobsTest {
    /**
     * The push feedback test sends d2 and c1 from this seed as its docid and channelid extras.
     */
    @Rule public NewsServerRule news = new NewsServerRule("{\"channels\":[{\"id\":\"c1\",\"name\":\"Home\",\"fromId\":\"c1\"}],"
            + " \"documents\":[{\"docid\":\"d1\",\"channel\":\"c1\",\"title\":\"Park opens\"},{\"docid\":\"d2\",\"channel\":\"c1\",\"title\":\"Rain\"}]}");

    /**
     * Every call starts a new form, so the mail it shows follows the account logged in at that
     * moment, not an earlier form.
     */
    private static Activity form() {
        return App.start(new Intent(RuntimeEnvironment.getApplication(), FeedbackActivity.class));
    }

    @Test
    public void feedbackFormSendsTheTextWithTheAccountsMail() {
        // The home has to be up first, because its me tab is the way to the login page below.
        NavibarHomeActivity home = App.home();
        assertEquals("", ((EditText) form().findViewById(R.id.email)).getText().toString());   // a guest has no mail

        // The account is added before the login page opens, so the login below has a stored user
        // to match.
        news.store().addUser("reader@example.com", "secret", false);
        Activity login = App.open(home, App.meTab(home).findViewById(R.id.img_profile));
        App.logIn(login);
        // This form is started after the login, so unlike the first one it is expected to fill in
        // the account's mail.
        Activity form = form();
        assertEquals("reader@example.com", ((EditText) form.findViewById(R.id.email)).getText().toString());
        App.tap(form.findViewById(R.id.btnSend));   // no text: nothing is sent
        // The condition is already true here, so waitFor only gives pending work a turn before the
        // store is checked for emptiness.
        NewsServerRule.waitFor("the main looper", () -> true);
        assertTrue(news.store().collection("feedback").isEmpty());

        ((EditText) form.findViewById(R.id.feedback)).setText("Pages load slowly");
        App.tap(form.findViewById(R.id.btnSend));
        // The empty tap added nothing, so once the collection fills, get(0) is the record from
        // this tap.
        NewsServerRule.waitFor("the feedback", () -> !news.store().collection("feedback").isEmpty());
        JsonObject sent = news.store().collection("feedback").get(0);
        assertEquals("Pages load slowly", sent.get("text").getAsString());
        assertEquals("reader@example.com", sent.get("username").getAsString());
    }

    @Test
    public void pushFeedbackSendsThePickedReasons() {
        App.home();
        // The card goes into the intent as an extra; its log_meta is asserted in the sent record,
        // while impId is set but not checked.
        Card card = new Card();
        card.log_meta = "meta-1";
        card.impId = "imp-1";
        Activity page = App.start(new Intent(RuntimeEnvironment.getApplication(), PushFeedbackActivity.class)
                .putExtra("card", card).putExtra("docid", "d2").putExtra("channelid", "c1"));
        App.tap(page.findViewById(R.id.item0));
        App.tap(page.findViewById(R.id.item2));
        App.tap(page.findViewById(R.id.item2));   // picked again: no longer
        App.tap(page.findViewById(R.id.item3));
        App.tap(page.findViewById(R.id.item8));   // other: its text
        ((EditText) page.findViewById(R.id.edt_feedback_text)).setText("Too late");
        App.tap(App.findText(page.getWindow().getDecorView(), page.getString(R.string.feedback_send)));
        NewsServerRule.waitFor("the reasons", () -> !news.store().collection("push_feedback").isEmpty());
        JsonObject sent = news.store().collection("push_feedback").get(0);
        assertEquals("d2", sent.get("docid").getAsString());
        assertEquals("meta-1", sent.get("log_meta").getAsString());
        // The reasons arrive as one JSON array string, expected in tap order: item0's text, then
        // item3's, then the other entry with the text typed after item8; item2 is absent because
        // it was tapped twice.
        assertEquals("[\"" + page.getString(R.string.feedback_31) + "\",\"" + page.getString(R.string.feedback_34) + "\",\"其他：Too late\"]",
                sent.get("reason").getAsString());
        // The page is expected to close itself once the reasons are sent.
        assertTrue(page.isFinishing());
    }

    @Test
    public void feedbackWithAnAmpersandArrivesWhole() {
        App.home();
        Activity form = form();
        ((EditText) form.findViewById(R.id.feedback)).setText("Slow pages & no images");
        App.tap(form.findViewById(R.id.btnSend));
        NewsServerRule.waitFor("the feedback", () -> !news.store().collection("feedback").isEmpty());
        assertEquals("Slow pages & no images", news.store().collection("feedback").get(0).get("text").getAsString());
    }
}

/*
 * Tests the circle join-and-share flow against the seeded server. A guest opens CircleActivity
 * with a Circle built from the store's seed, sees its description and its post, and taps join; the
 * page sends them to NormalLoginActivity for a result, the test logs in and feeds the login's
 * result back, and the page then sends the join for the signed-in reader. The member next starts
 * PublishFeedActivity for a result with a document and the same circle, and the comment it sends
 * lands in the store under the circle and the reader's id. Setup must add the reader before the
 * login and let the guide finish first, so a guest account exists when the circle page opens.
 */
package com.wellatro.news.social;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.wellatro.news.R;
import com.wellatro.news.social.ui.CircleActivity;
import com.wellatro.news.social.ui.feed.PublishFeedActivity;
import com.wellatro.news.ui.guide.NewUserGuideActivity;
import com.wellatro.news.ui.guide.NormalLoginActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import newsserver.App;
import newsserver.NewsServerRule;
import newsserver.Store;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import unnamed.Circle;

/**
 * Job 39, social circles: from the start (guest account), a circle's page lists the stand-in's posts of it; its join
 * button sends the guest to log in, and the page joins the circle for the account that logged in; that member then
 * shares a document in the circle with a comment, and the stand-in keeps the post.
 */
@RunWith(RobolectricTestRunner.class)
public class CircleJobTest {
    /**
     * Circle k1 starts with one post, on d1; d2 has no post yet, so the later lookup by docid "d2"
     * can only find the post this test makes.
     */
    @Rule public NewsServerRule news = new NewsServerRule("{\"channels\":[{\"id\":\"c1\",\"name\":\"Home\",\"fromId\":\"c1\"}],"
            + " \"documents\":[{\"docid\":\"d1\",\"title\":\"Park opens\",\"text\":\"Body\",\"channel\":\"c1\"},"
            + " {\"docid\":\"d2\",\"title\":\"New trail\",\"text\":\"Body\",\"channel\":\"c1\"}],"
            + " \"circles\":[{\"id\":\"k1\",\"name\":\"Runners\",\"description\":\"Where we run\",\"creator\":\"0\"}],"
            + " \"circle_feeds\":[{\"id\":\"f1\",\"circle_id\":\"k1\",\"userid\":\"0\",\"nickname\":\"Ann\",\"docid\":\"d1\","
            + " \"title\":\"Park opens\",\"comment\":\"Good for a run\",\"date\":\"2024-05-02 09:30:00\"}]}");

    /**
     * The final asserts expect the posted row's userid to be this user's, so the login must end
     * signed in as this account.
     */
    private Store.User reader;

    @Before
    public void startAsGuest() {
        reader = news.store().addUser("reader@example.com", "secret", false);
        reader.nickname = "Reader";
        NewUserGuideActivity guide = Robolectric.buildActivity(NewUserGuideActivity.class).setup().get();
        NewsServerRule.waitFor("the guest account", guide::isFinishing);
    }

    /**
     * The store holds Gson objects while Circle.fromJson takes an org.json object, so the circle's
     * row goes through its JSON text; the JSONObject parse is what the throws clause covers.
     */
    static Circle circle(Store store, String id) throws Exception {
        return Circle.fromJson(new JSONObject(store.find("circles", "id", id).toString()));
    }

    /**
     * Collects the text of every TextView under the view depth-first in child order, EditTexts
     * included as TextView subclasses; any other leaf adds nothing.
     */
    static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (view instanceof TextView) {
            out.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }

    @Test
    public void guestJoinsACircleAfterLoggingInAndSharesADocument() throws Exception {
        // putExtra only takes the Circle because it is Parcelable or Serializable, and the page
        // reads it back from the "circle" extra.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), CircleActivity.class).putExtra("circle", circle(news.store(), "k1"));
        CircleActivity page = Robolectric.buildActivity(CircleActivity.class, open).setup().get();
        View root = page.getWindow().getDecorView();
        // Moves the main looper's clock on 600 ms so every task posted with a delay in that span
        // runs before the poll.
        shadowOf(page.getMainLooper()).idleFor(Duration.ofMillis(600));   // the list loads once the page has resumed
        NewsServerRule.waitFor("the circle's posts", () -> texts(root).contains("Good for a run"));
        assertTrue(texts(root).contains("Where we run"));

        // a guest's join goes to the login page first
        root.findViewById(R.id.circle_join).performClick();
        // The page started the login for a result, so the join can only go ahead once that result
        // is delivered back to it.
        ShadowActivity.IntentForResult toLogin = shadowOf(page).getNextStartedActivityForResult();
        assertEquals(NormalLoginActivity.class.getName(), toLogin.intent.getComponent().getClassName());
        NormalLoginActivity login = Robolectric.buildActivity(NormalLoginActivity.class, toLogin.intent).setup().get();
        App.logIn(login);
        // receiveResult matches toLogin.intent to the request code the page used and calls its
        // onActivityResult with the login's own result code and data.
        shadowOf(page).receiveResult(toLogin.intent, shadowOf(login).getResultCode(), shadowOf(login).getResultIntent());
        // Member rows store userids as strings, so the reader's numeric id is turned into a string
        // for the lookup.
        NewsServerRule.waitFor("the join", () -> news.store().find("circle_members", "userid", String.valueOf(reader.userid)) != null);
        assertEquals("k1", news.store().find("circle_members", "userid", String.valueOf(reader.userid)).get("circle_id").getAsString());
        NewsServerRule.waitFor("the joined button", () -> page.getString(R.string.circle_joined)
                .equals(((TextView) root.findViewById(R.id.circle_join)).getText().toString()));

        // the member shares a document in the circle with a comment
        PublishFeedActivity.startPublish(page, "d2", CircleActivity.getCircle(page));
        // startPublish also starts its screen for a result, and that intent is used to build the
        // share page.
        ShadowActivity.IntentForResult toShare = shadowOf(page).getNextStartedActivityForResult();
        PublishFeedActivity share = Robolectric.buildActivity(PublishFeedActivity.class, toShare.intent).setup().get();
        ((EditText) share.findViewById(R.id.comment_edit)).setText("Try this trail");
        share.findViewById(R.id.circle_send).performClick();
        // The share page finishes once its send completes, and it must leave RESULT_OK for the
        // circle page.
        NewsServerRule.waitFor("the post", share::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(share).getResultCode());
        JsonObject post = news.store().find("circle_feeds", "docid", "d2");
        assertEquals("k1", post.get("circle_id").getAsString());
        assertEquals("Try this trail", post.get("comment").getAsString());
        assertEquals(String.valueOf(reader.userid), post.get("userid").getAsString());
    }
}

/*
 * Tests the joke and topic publish pages under Robolectric, against a news-server rule seeded with
 * one channel and one topic document. Before each test the new-user guide page is set up and run
 * until it finishes, so the store already holds a user. Each publish test waits for the page's
 * token, fills the content field and clicks publish. It then reads the single stored post and
 * waits for the page to close. Other tests check the field's size and typing on a phone-sized
 * screen, and that an empty joke makes no server call.
 */
package com.wellatro.news.ui.publishjoke;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.view.KeyEvent;

import com.google.gson.JsonObject;
import com.wellatro.news.ui.guide.NewUserGuideActivity;
import com.wellatro.news.ui.newslist.newstructure.ugc.presentation.UGCActivity;

import newsserver.App;
import newsserver.NewsServerRule;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Job 37: publishing posts, a joke from a joke channel's header and a post under a topic, once the program's
 * start has made the guest account; the news-server stand-in keeps them, and a joke shows in the user's own jokes.
 */
@RunWith(RobolectricTestRunner.class)
public class PublishTest {
    /**
     * Channel c1 is the one the user's-jokes page is later opened on, and document t1 is the topic
     * the topic post is published under.
     */
    @Rule public NewsServerRule news = new NewsServerRule(
            "{\"channels\":[{\"id\":\"c1\",\"name\":\"Home\",\"fromId\":\"c1\"}],"
          + " \"documents\":[{\"docid\":\"t1\",\"title\":\"A topic\",\"text\":\"Talk\",\"channel\":\"c1\"}]}");

    @Before
    public void startTheApp() {
        NewUserGuideActivity guide = Robolectric.buildActivity(NewUserGuideActivity.class).setup().get();
        // The guide finishing is taken as the guest account being made; the publish tests read
        // that account as the store's first user.
        NewsServerRule.waitFor("the guest account", guide::isFinishing);
    }

    @Test
    public void jokeIsPublishedAndShowsInTheUsersOwnJokes() {
        // a joke channel's header opens the page with a plain intent
        JokePublishActivity page = Robolectric.buildActivity(JokePublishActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), JokePublishActivity.class)).setup().get();
        // Publish is clicked only once the page holds its token, so the send runs with a token in
        // place.
        NewsServerRule.waitFor("the publish token", () -> page.mToken != null);
        page.vContent.setText("Why did the chicken cross the road?");
        page.vPublish.performClick();
        NewsServerRule.waitFor("the post", () -> news.store().collection("posts").size() == 1);
        JsonObject post = news.store().collection("posts").get(0);
        assertEquals("joke", post.get("type").getAsString());
        assertEquals("Why did the chicken cross the road?", post.get("content").getAsString());
        // The post must carry the id of the account made in startTheApp, the only user in the
        // store.
        assertEquals(news.store().users().get(0).userid, post.get("userid").getAsLong());
        NewsServerRule.waitFor("the page to close", page::isFinishing);
        // the header's "my jokes" entry opens the user's own jokes so (JokeHeaderViewHelper.launchUGC)
        Intent mine = new Intent(RuntimeEnvironment.getApplication(), UGCActivity.class)
                .putExtra("channelid", "c1").putExtra("from_id", "c1");
        Activity own = Robolectric.buildActivity(UGCActivity.class, mine).setup().get();
        // The page loads its list asynchronously, so the test polls until the joke's text appears
        // rather than asserting at once.
        NewsServerRule.waitFor("the user's joke", () -> App.shows(own, "chicken"));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void jokeTextFieldShowsOnAPhoneAndTakesTypedText() {
        JokePublishActivity page = Robolectric.buildActivity(JokePublishActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), JokePublishActivity.class)).setup().get();
        Rect shown = new Rect();
        assertTrue(page.vContent.getGlobalVisibleRect(shown));
        // The message gives the measured and window heights on failure; on a 640dp-high screen the
        // field must show at least 160dp.
        assertTrue(shown.height() + " of " + page.vContent.getRootView().getHeight(),
                shown.height() >= page.vContent.getRootView().getHeight() / 4);
        // The tap gives the field focus, so the key events below type into it.
        App.tap(page.vContent);
        for (int key : new int[] {KeyEvent.KEYCODE_H, KeyEvent.KEYCODE_A}) {
            page.vContent.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, key));
            page.vContent.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, key));
        }
        assertEquals("ha", page.vContent.getText().toString());
        // With two characters typed the counter must read 298, which fits a count down from 300.
        assertEquals("298", page.vRemainCount.getText().toString());
    }

    @Test
    public void emptyJokeIsNotSent() {
        JokePublishActivity page = Robolectric.buildActivity(JokePublishActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), JokePublishActivity.class)).setup().get();
        NewsServerRule.waitFor("the publish token", () -> page.mToken != null);
        page.vPublish.performClick();
        // Running the main looper lets any work posted by the click finish, so the two checks
        // below cannot pass just because that work had not run yet.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(page.isFinishing());
        assertEquals(0, news.server().calls("contents/publish-joke"));
    }

    @Test
    public void topicPostIsPublishedUnderItsTopic() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TopicPublishActivity.class);
        // This extra names the topic; the stored post's docid must match it.
        intent.putExtra(TopicPublishActivity.TOPIC_PUBLISH_DOCID_KEY, "t1");
        TopicPublishActivity page = Robolectric.buildActivity(TopicPublishActivity.class, intent).setup().get();
        NewsServerRule.waitFor("the publish token", () -> page.mToken != null);
        page.vContent.setText("My two cents");
        page.vPublish.performClick();
        NewsServerRule.waitFor("the post", () -> news.store().collection("posts").size() == 1);
        JsonObject post = news.store().collection("posts").get(0);
        assertEquals("topic", post.get("type").getAsString());
        assertEquals("t1", post.get("docid").getAsString());
        assertEquals("My two cents", post.get("content").getAsString());
        NewsServerRule.waitFor("the page to close", page::isFinishing);
        assertTrue(page.isFinishing());
    }
}

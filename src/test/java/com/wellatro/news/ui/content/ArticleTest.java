/*
 * Checks how an article opened from the home feed is built and laid out, against a news server the
 * rule seeds with one document and two comments. The ScriptRecordingWebView shadow keeps the
 * scripts the article's WebView runs, and contentScript picks out the one carrying the document.
 * @Before waits for the feed to show the card. Each test then opens the article in its own way: by
 * a click on the card, by App.open, or by a tap at a screen point.
 */
package com.wellatro.news.ui.content;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.wellatro.news.R;

import java.time.Duration;

import newsserver.App;
import newsserver.NewsServerRule;
import newsserver.ScriptRecordingWebView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadow.api.Shadow;

/**
 * Job 8: an article opened from the home feed, as the app opens it: its page gets the document the news-server
 * stand-in holds, and its bottom bar shows the comment count.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ScriptRecordingWebView.class)
public class ArticleTest {
    @Rule public NewsServerRule news = new NewsServerRule(
            "{\"channels\":[{\"id\":\"c1\",\"name\":\"Home\",\"fromId\":\"c1\"}],"
          + " \"documents\":[{\"docid\":\"d1\",\"title\":\"Title One\",\"source\":\"Src\",\"date\":\"2024-05-01 10:00:00\","
          + "   \"summary\":\"sum\",\"text\":\"<p>Body text one</p>\",\"channel\":\"c1\",\"image_urls\":[\"http://img.example/a.jpg\"]}],"
          + " \"comments\":[{\"id\":\"k1\",\"docid\":\"d1\",\"userid\":99,\"nickname\":\"Ann\",\"comment\":\"First!\","
          + "   \"date\":\"2024-05-01 10:00:00\",\"likes\":0},"
          + "  {\"id\":\"k2\",\"docid\":\"d1\",\"userid\":98,\"nickname\":\"Bob\",\"comment\":\"Second\","
          + "   \"date\":\"2024-05-01 11:00:00\",\"likes\":0}]}");

    private Activity home;

    @Before
    public void startTheApp() {
        home = App.home();
        NewsServerRule.waitFor("the feed", () -> App.shows(home, "Title One"));
    }

    @Test
    public void cardOpensTheArticleWithItsTextAndCommentCount() throws Exception {
        View card = App.findText(home.getWindow().getDecorView(), "Title One");
        // Climbs to the nearest ancestor of the title that has a click listener, the card.
        while (!card.hasOnClickListeners()) {
            card = (View) card.getParent();
        }
        card.performClick();
        Intent open = shadowOf(home).getNextStartedActivity();
        assertEquals(NewsActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("d1", open.getStringExtra("docid"));

        // The started intent is run by building the activity directly. The WebView is taken from
        // the view switcher's current ContentContainer, and its recording shadow is extracted.
        NewsActivity article = Robolectric.buildActivity(NewsActivity.class, open).setup().get();
        WebView page = ((ContentContainer) ((SwipableViewSwitcher) article.findViewById(R.id.viewSwitcher))
                .getCurrentView()).getWebView();
        ScriptRecordingWebView scripts = Shadow.extract(page);
        NewsServerRule.waitFor("the article's text", () -> contentScript(scripts) != null);
        String script = contentScript(scripts);
        // The image URL appears with its slash escaped as \/, so the Java literal doubles the
        // backslash.
        assertTrue(script, script.contains("\"title\":\"Title One\""));
        assertTrue(script, script.contains("Body text one"));
        assertTrue(script, script.contains("img.example\\/a.jpg"));
        assertEquals("http://m.newsportal.example/hybrid/main/article", shadowOf(page).getLastLoadedUrl());
        // 2 is the count of the two seeded comments on d1.
        assertEquals("2", ((TextView) article.findViewById(R.id.text_comment)).getText().toString());
    }

    /** Jobs 9 and 14: on a phone's screen, the article's comment box and share button are on the screen. */
    @Config(qualifiers = "w360dp-h640dp")
    @Test
    public void onAPhonesScreenTheCommentBoxAndShareButtonAreOnTheScreen() {
        Activity article = App.open(home, App.findText(home.getWindow().getDecorView(), "Title One"));
        // Idling the main looper for a second lets pending layout and posted work run before
        // bounds are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        int screen = article.getWindow().getDecorView().getHeight();
        for (int id : new int[] {R.id.article_comment_box, R.id.button_forward}) {
            Rect shown = new Rect();
            assertTrue(article.findViewById(id).getGlobalVisibleRect(shown));
            // Each view needs a non-empty visible rectangle whose bottom is within the decor
            // view's height; the failure message gives both.
            assertTrue(shown + " of " + screen, !shown.isEmpty() && shown.bottom <= screen);
        }
    }

    /** The script that hands the article page its document, or null before it came. */
    private static String contentScript(ScriptRecordingWebView page) {
        // Scans in recording order and returns the first script that calls HB_SetContentData.
        for (String s : page.scripts) {
            if (s.contains("HB_SetContentData(")) {
                return s;
            }
        }
        return null;
    }

    /** On a phone's screen a tap on the top-left of a home story card opens the story. */
    @Config(qualifiers = "w360dp-h640dp")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Test
    public void onAPhonesScreenATapOnAStoryCardsTopLeftOpensTheStory() {
        View card = App.findText(home.getWindow().getDecorView(), "Title One");
        // Climbs to the ListView's direct child, the whole card. Its window position plus 4 pixels
        // each way is a point just inside its top-left corner.
        while (!(card.getParent() instanceof ListView)) {
            card = (View) card.getParent();
        }
        int[] at = new int[2];
        card.getLocationInWindow(at);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        App.tapAt(home, at[0] + 4, at[1] + 4);
        shadowOf(Looper.getMainLooper()).idle();
        Intent open = shadowOf(home).getNextStartedActivity();
        // With no intent started, the class name compares as null, so the test fails on this
        // assertion.
        assertEquals(NewsActivity.class.getName(), open == null ? null : open.getComponent().getClassName());
        assertEquals("d1", open.getStringExtra("docid"));
    }
}

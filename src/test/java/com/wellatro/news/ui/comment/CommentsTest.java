/*
 * Drives an article's comment features through the real screens, against a news server the rule
 * seeds with seven comments on d1 and a comic in a second channel. Each test starts from the
 * @Before step, which opens the article from the home feed. It then reads comment rows or acts
 * through the editor dialog, popup menu, reasons dialog or detail page, and polls the server's
 * store until the effect is kept. The rule's JSON is written with single quotes and turned into
 * double quotes once, which is why comment() also emits single quotes. showComment finds a
 * comment's row for most tests, and collect gives the on-screen order of chosen texts.
 */
package com.wellatro.news.ui.comment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.wellatro.news.R;
import com.wellatro.news.ui.content.NewsActivity;

import newsserver.App;
import newsserver.NewsServerRule;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.RuntimeEnvironment;

/**
 * Job 14: an article's comments, as the app reaches them from the feed: the list, posting, liking, reporting and
 * replies, against the news-server stand-in that keeps them.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")   // a tall screen, which shows all the comments at once
public class CommentsTest {
    /** A comment with four replies in its thread (one to a reply, one to that), a liked comment and a plain one. */
    @Rule public NewsServerRule news = new NewsServerRule((
            "{'channels':[{'id':'c1','name':'Home','fromId':'c1'},{'id':'c2','name':'Comics','fromId':'c2'}],"
          + " 'documents':[{'docid':'d1','title':'Title One','source':'Src','date':'2024-05-01 10:00:00',"
          + "   'text':'<p>Body</p>','channel':'c1'},{'docid':'m1','ctype':'comic','title':'Sky pirates','source':'Ann','channel':'c2'}],"
          + " 'comic_albums':[{'docid':'m1','ctype':'comic','title':'Sky pirates','source':'Ann'}],"
          + " 'comments':[" + comment("k1", "Ann", "First!", null, 0) + "," + comment("k2", "Bob", "Agreed", "k1", 0) + ","
          + comment("k3", "Cat", "Not me", "k2", 0) + "," + comment("k4", "Dan", "Same", "k1", 0) + ","
          + comment("k5", "Eve", "Why?", "k3", 0) + "," + comment("k6", "Fay", "Old news", null, 3) + ","
          + comment("k7", "Gus", "Meh", null, 0) + "]}").replace('\'', '"'));

    /**
     * Builds one comment for docid d1 in the rule's single-quoted form. The user id adds the id's
     * second character as a char code, so "k1" gives 90 + 49 = 139 and "k7" gives 145; ids that
     * differ in that character get different users. A top-level comment has no reply_to key at
     * all, not a null one.
     */
    private static String comment(String id, String name, String text, String replyTo, int likes) {
        return "{'id':'" + id + "','docid':'d1','userid':" + (90 + id.charAt(1)) + ",'nickname':'" + name + "','comment':'" + text
                + "'," + (replyTo == null ? "" : "'reply_to':'" + replyTo + "',") + "'date':'2024-05-01 10:00:00','likes':" + likes + "}";
    }

    private Activity home;
    private NewsActivity article;

    /**
     * Can run more than once: the long-nickname test calls it again after adding a comment,
     * opening a fresh article that loads it.
     */
    @Before
    public void openTheArticleFromTheFeed() throws Exception {
        home = App.home();
        NewsServerRule.waitFor("the feed", () -> App.shows(home, "Title One"));
        View card = App.findText(home.getWindow().getDecorView(), "Title One");
        // The feed card is the nearest ancestor of the title text that has a click listener; the
        // text view itself may not be clickable.
        while (!card.hasOnClickListeners()) {
            card = (View) card.getParent();
        }
        card.performClick();
        article = (NewsActivity) App.start(shadowOf(home).getNextStartedActivity());
        // The wait needs both the content call and a non-empty comment count, so the article's
        // answer has arrived and been shown before any test acts.
        NewsServerRule.waitFor("the article", () -> news.server().calls("contents/content") > 0
                && ((TextView) article.findViewById(R.id.text_comment)).getText().length() > 0);
    }

    /**
     * The liked comment shows among the hot ones, the others among the latest; a comment's row shows the first three
     * replies of its thread, a reply to a reply with the name it answers, and a more button for the rest.
     */
    @Test
    public void commentListShowsTheHotAndLatestCommentsWithTheirReplies() {
        View row = showComment("First!");
        assertEquals("Ann", ((TextView) row.findViewById(R.id.name)).getText().toString());
        List<String> shown = new ArrayList<>();
        // Only the two headers and three top-level comments are gathered, in screen order; k6, the
        // one with 3 likes, must sit under the hot header, and the two unliked ones under the
        // latest.
        collect(article.getWindow().getDecorView(), List.of("Hot comments", "Latest comments", "First!", "Old news", "Meh"), shown);
        assertEquals(List.of("Hot comments", "Old news", "Latest comments", "First!", "Meh"), shown);

        // Thread of k1 in store order: Agreed (k2, to k1), Not me (k3, to k2), Same (k4, to k1),
        // Why? (k5, to k3). The row shows the first three; the second answers a reply, so it
        // starts with Cat and names Bob. The fourth stays hidden, which is why the more button
        // shows.
        assertTrue(text(row, R.id.tvReply1).endsWith("Agreed"));
        assertTrue(text(row, R.id.tvReply2), text(row, R.id.tvReply2).startsWith("Cat") && text(row, R.id.tvReply2).contains("Bob"));
        assertTrue(text(row, R.id.tvReply3).endsWith("Same"));
        assertTrue(row.findViewById(R.id.btnMore).isShown());
        assertFalse(App.shows(article, "Why?"));
    }

    @Test
    public void postedCommentIsKeptAndListed() {
        article.findViewById(R.id.article_comment_box).performClick();
        Dialog editor = ShadowDialog.getLatestDialog();
        // The comment box opens the editor as a dialog; its EditText and Button are the text field
        // and the send control.
        App.find(editor.getWindow().getDecorView(), EditText.class).setText("Nice one");
        App.find(editor.getWindow().getDecorView(), Button.class).performClick();
        // First the store must hold the comment under d1, then the list must show it.
        NewsServerRule.waitFor("the posted comment", () -> news.store().find("comments", "comment", "Nice one") != null);
        assertEquals("d1", news.store().find("comments", "comment", "Nice one").get("docid").getAsString());
        NewsServerRule.waitFor("the comment in the list",
                () -> App.shows(article, "Nice one"));
        List<String> shown = new ArrayList<>();
        collect(article.getWindow().getDecorView(), List.of("Nice one"), shown);
        // collect adds every visible match, repeats included, so a single entry proves the comment
        // is listed exactly once.
        assertEquals(List.of("Nice one"), shown);   // once, as the server keeps it
    }

    @Test
    public void emptyCommentIsNotSent() {
        article.findViewById(R.id.article_comment_box).performClick();
        Dialog editor = ShadowDialog.getLatestDialog();
        // Whitespace-only text. After the main looper idles, the editor must still show, no
        // add-comment call has been made and the store still holds the seven seeded comments k1 to
        // k7.
        App.find(editor.getWindow().getDecorView(), EditText.class).setText("   ");
        App.find(editor.getWindow().getDecorView(), Button.class).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(editor.isShowing());
        assertEquals(0, news.server().calls("interact/add-comment"));
        assertEquals(7, news.store().comments("d1").size());
    }

    @Test
    public void likeOfACommentIsCountedOnce() {
        View row = showComment("First!");
        View like = row.findViewById(R.id.like);
        like.performClick();
        // k1 starts at 0 likes, so one click must take it to exactly 1; the row's count follows,
        // and the like view is disabled so it cannot be counted again.
        NewsServerRule.waitFor("the like", () -> news.store().find("comments", "id", "k1").get("likes").getAsInt() == 1);
        assertEquals("1", ((TextView) row.findViewById(R.id.likeCount)).getText().toString());
        assertFalse(like.isEnabled());
    }

    @Test
    public void reportOfACommentIsKept() {
        View text = showComment("First!").findViewById(R.id.comment);
        // A long click on the comment text opens a popup menu, read as the application's latest
        // popup; its report button opens a dialog listing reasons.
        text.performLongClick();
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        menu.getContentView().findViewById(R.id.accuse_Btn).performClick();
        ListView reasons = App.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), ListView.class);
        // The item at position 1 is the reason the store must receive as the
        // accuse_dialog_reason_ad string, reported against k1.
        shadowOf(reasons).performItemClick(1);
        NewsServerRule.waitFor("the report", () -> news.store().collection("comment_reports").size() == 1);
        JsonObject report = news.store().collection("comment_reports").get(0);
        assertEquals("k1", report.get("comment_id").getAsString());
        assertEquals(article.getString(R.string.accuse_dialog_reason_ad), report.get("reason").getAsString());
    }

    @Test
    public void replyIsKeptUnderItsComment() {
        showComment("First!").findViewById(R.id.comment_icon).performClick();
        Dialog editor = ShadowDialog.getLatestDialog();
        App.find(editor.getWindow().getDecorView(), EditText.class).setText("Me too");
        App.find(editor.getWindow().getDecorView(), Button.class).performClick();
        // Read right after sending and before any wait, so the later wait sees the app's own count
        // rise by exactly one.
        int count = article.doc.commentCount;
        NewsServerRule.waitFor("the reply", () -> news.store().find("comments", "comment", "Me too") != null);
        assertEquals("k1", news.store().find("comments", "comment", "Me too").get("reply_to").getAsString());
        NewsServerRule.waitFor("the reply in the app", () -> article.doc.commentCount == count + 1);
        assertFalse(App.shows(article, "Me too"));   // in its thread, after the three replies shown, not a comment of its own
    }

    @Test
    public void moreButtonOpensTheCommentsPageWithAllItsReplies() {
        View row = showComment("First!");
        row.findViewById(R.id.btnMore).performClick();
        Intent open = shadowOf(article).getNextStartedActivity();
        // The detail page must show Why?, the fourth reply the row hid, along with the first,
        // using exactly one replies call.
        CommentDetailActivity detail = (CommentDetailActivity) App.start(open);
        NewsServerRule.waitFor("the replies", () -> App.shows(detail, "Why?"));
        assertTrue(App.shows(detail, "Agreed"));
        assertEquals(1, news.server().calls("contents/comment-replies"));
    }

    /**
     * A comic's page, opened from its card in the comics channel, holds its comments under a box that opens the
     * comment panel; a comment written there is kept by the server and shown among the user's own comments.
     */
    @Test
    public void commentWrittenInTheComicsBoxIsKeptAndShown() {
        Activity comics = App.channelPage(home, "c2", "Comics");
        NewsServerRule.waitFor("the comic's card", () -> App.shows(comics, "Sky pirates"));
        Activity comic = App.open(comics, App.findText(comics.getWindow().getDecorView(), "Sky pirates"));
        // right_icon appears only once the comic's page has loaded, so it is waited for before the
        // tap.
        NewsServerRule.waitFor("the comment box", () -> comic.findViewById(R.id.right_icon) != null);
        App.tap(comic.findViewById(R.id.right_icon));
        Dialog box = ShadowDialog.getLatestDialog();
        App.find(box.getWindow().getDecorView(), EditText.class).setText("Great ride");
        App.tap(box.findViewById(R.id.btnSend));
        NewsServerRule.waitFor("the kept comment", () -> news.store().find("comments", "comment", "Great ride") != null);
        // Kept under the comic's docid m1, then listed on the comic's page, with the panel closed
        // after sending.
        assertEquals("m1", news.store().find("comments", "comment", "Great ride").get("docid").getAsString());
        NewsServerRule.waitFor("the comment in the list", () -> App.shows(comic, "Great ride"));
        assertFalse(box.isShowing());
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** The shown texts of the tree that are among these, in the order they show. */
    private static void collect(View v, List<String> these, List<String> shown) {
        // Pre-order walk: a node is checked before its children, so matches come out in the tree's
        // order. Only shown TextViews count.
        if (v instanceof TextView && v.isShown() && these.contains(((TextView) v).getText().toString())) {
            shown.add(((TextView) v).getText().toString());
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            collect(((ViewGroup) v).getChildAt(i), these, shown);
        }
    }

    /** Opens the article's comments and gives the row of the comment with that text. */
    private View showComment(String text) {
        // imgComment opens the comment list; the climb then stops at the first ancestor holding a
        // like view, the comment's row. The text must lie inside such a row.
        article.findViewById(R.id.imgComment).performClick();
        NewsServerRule.waitFor("the comments", () -> App.shows(article, text));
        View row = App.findText(article.getWindow().getDecorView(), text);
        while (row.findViewById(R.id.like) == null) {
            row = (View) row.getParent();
        }
        return row;
    }

    /** A comment whose nickname is too long shows it cut, dots included, to the name's width of 20. */
    @Test
    public void longNicknameIsCutToTwentyWithItsDots() throws Exception {
        // Added after @Before already opened the article, so the article is opened again to load
        // it. The 25-letter name comes out as its first 17 letters and three dots, 20 characters
        // in all.
        news.store().add("comments", com.google.gson.JsonParser.parseString(
                comment("k8", "Abcdefghijklmnopqrstuvwxy", "Long one", null, 0).replace('\'', '"')).getAsJsonObject());
        openTheArticleFromTheFeed();
        View row = showComment("Long one");
        assertEquals("Abcdefghijklmnopq...", text(row, R.id.name));
    }
}

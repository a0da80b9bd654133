package com.wellatro.news.ui.comment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertNotNull;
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
import com.wellatro.news.ui.guide.NewUserGuideActivity;

import newsserver.NewsServerRule;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.RuntimeEnvironment;

/**
 * Job 14: an article's comments, as the app reaches them from the feed: the list, posting, liking, reporting and
 * replies, against the news-server stand-in that keeps them.
 */
@RunWith(RobolectricTestRunner.class)
public class CommentsTest {
    @Rule public NewsServerRule news = new NewsServerRule(
            "{\"channels\":[{\"id\":\"c1\",\"name\":\"Home\",\"fromId\":\"c1\"}],"
          + " \"documents\":[{\"docid\":\"d1\",\"title\":\"Title One\",\"source\":\"Src\",\"date\":\"2024-05-01 10:00:00\","
          + "   \"text\":\"<p>Body</p>\",\"channel\":\"c1\"}],"
          + " \"comments\":[{\"id\":\"k1\",\"docid\":\"d1\",\"userid\":99,\"nickname\":\"Ann\",\"comment\":\"First!\","
          + "   \"date\":\"2024-05-01 10:00:00\",\"likes\":0},"
          + "  {\"id\":\"k2\",\"docid\":\"d1\",\"userid\":98,\"nickname\":\"Bob\",\"comment\":\"Agreed\",\"reply_to\":\"k1\","
          + "   \"date\":\"2024-05-01 11:00:00\",\"likes\":0}]}");

    private NewsActivity article;

    @Before
    public void openTheArticleFromTheFeed() throws Exception {
        NewUserGuideActivity guide = Robolectric.buildActivity(NewUserGuideActivity.class).setup().get();
        NewsServerRule.waitFor("the guest account", guide::isFinishing);
        Intent intent = shadowOf(guide).getNextStartedActivity();
        Activity home = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                .asSubclass(Activity.class), intent).setup().get();
        NewsServerRule.waitFor("the feed", () -> findText(home.getWindow().getDecorView(), "Title One") != null);
        View card = findText(home.getWindow().getDecorView(), "Title One");
        while (!card.hasOnClickListeners()) {
            card = (View) card.getParent();
        }
        card.performClick();
        Intent open = shadowOf(home).getNextStartedActivity();
        article = Robolectric.buildActivity(NewsActivity.class, open).setup().get();
        NewsServerRule.waitFor("the article", () -> news.server().calls("contents/content") > 0
                && ((TextView) article.findViewById(R.id.text_comment)).getText().length() > 0);
    }

    @Test
    public void commentListShowsTheArticlesComments() {
        View row = showComment("First!");
        assertEquals("Ann", ((TextView) row.findViewById(R.id.name)).getText().toString());
    }

    @Test
    public void postedCommentIsKeptAndListed() {
        article.findViewById(R.id.article_comment_box).performClick();
        Dialog editor = ShadowDialog.getLatestDialog();
        ((EditText) find(editor.getWindow().getDecorView(), EditText.class)).setText("Nice one");
        find(editor.getWindow().getDecorView(), Button.class).performClick();
        NewsServerRule.waitFor("the posted comment", () -> news.store().find("comments", "comment", "Nice one") != null);
        assertEquals("d1", news.store().find("comments", "comment", "Nice one").get("docid").getAsString());
        NewsServerRule.waitFor("the comment in the list",
                () -> findText(article.getWindow().getDecorView(), "Nice one") != null);
    }

    @Test
    public void emptyCommentIsNotSent() {
        article.findViewById(R.id.article_comment_box).performClick();
        Dialog editor = ShadowDialog.getLatestDialog();
        ((EditText) find(editor.getWindow().getDecorView(), EditText.class)).setText("   ");
        find(editor.getWindow().getDecorView(), Button.class).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(editor.isShowing());
        assertEquals(0, news.server().calls("interact/add-comment"));
        assertEquals(2, news.store().comments("d1").size());
    }

    @Test
    public void likeOfACommentIsCountedOnce() {
        View row = showComment("First!");
        View like = row.findViewById(R.id.like);
        like.performClick();
        NewsServerRule.waitFor("the like", () -> news.store().find("comments", "id", "k1").get("likes").getAsInt() == 1);
        assertEquals("1", ((TextView) row.findViewById(R.id.likeCount)).getText().toString());
        assertFalse(like.isEnabled());
    }

    @Test
    public void reportOfACommentIsKept() {
        View text = showComment("First!").findViewById(R.id.comment);
        text.performLongClick();
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        menu.getContentView().findViewById(R.id.accuse_Btn).performClick();
        ListView reasons = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), ListView.class);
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
        ((EditText) find(editor.getWindow().getDecorView(), EditText.class)).setText("Me too");
        find(editor.getWindow().getDecorView(), Button.class).performClick();
        NewsServerRule.waitFor("the reply", () -> news.store().find("comments", "comment", "Me too") != null);
        assertEquals("k1", news.store().find("comments", "comment", "Me too").get("reply_to").getAsString());
    }

    @Test
    public void detailPageShowsTheReplies() {
        View row = showComment("First!");
        // the row's "more replies" button opens the comment's detail page with the row's comment
        CommentDetailActivity.openWithComment(article,
                ((unnamed.CommentViewHolder) row.findViewById(R.id.comment).getTag()).comment, article.doc);
        Intent open = shadowOf(article).getNextStartedActivity();
        CommentDetailActivity detail = Robolectric.buildActivity(CommentDetailActivity.class, open).setup().get();
        NewsServerRule.waitFor("the replies", () -> findText(detail.getWindow().getDecorView(), "Agreed") != null);
        assertEquals(1, news.server().calls("contents/comment-replies"));
    }

    /** Opens the article's comments and gives the row of the comment with that text. */
    private View showComment(String text) {
        article.findViewById(R.id.imgComment).performClick();
        NewsServerRule.waitFor("the comments", () -> findText(article.getWindow().getDecorView(), text) != null);
        View row = findText(article.getWindow().getDecorView(), text);
        while (row.findViewById(R.id.like) == null) {
            row = (View) row.getParent();
        }
        return row;
    }

    static View findText(View v, String text) {
        if (v instanceof TextView && v.isShown() && ((TextView) v).getText().toString().contains(text)) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = findText(((ViewGroup) v).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static <T extends View> T find(View v, Class<T> type) {
        if (type.isInstance(v)) {
            return type.cast(v);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T found = find(((ViewGroup) v).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}

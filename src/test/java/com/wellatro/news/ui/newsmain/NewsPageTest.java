package com.wellatro.news.ui.newsmain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.wellatro.news.R;
import com.wellatro.news.data.Channel;
import com.wellatro.news.ui.content.ContentContainer;
import com.wellatro.news.ui.content.SwipableViewSwitcher;
import com.wellatro.news.ui.guide.NewUserGuideActivity;
import com.wellatro.news.ui.newslist.newstructure.channelpage.ChannelRouter;

import java.time.Duration;

import newsserver.NewsServerRule;
import newsserver.ScriptRecordingWebView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;

/**
 * Job 8, the second article page: a channel page's card opens the news page (ui/newsmain/NewsActivity), whose
 * hybrid page gets the server's document and the channel's other documents as its related news, and whose bottom
 * bar shows the comment count.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ScriptRecordingWebView.class)
public class NewsPageTest {

    @Rule public NewsServerRule news = new NewsServerRule(
            "{\"channels\":[{\"id\":\"c1\",\"name\":\"Home\",\"fromId\":\"c1\"},{\"id\":\"c2\",\"name\":\"Sports\",\"fromId\":\"c2\"}],"
          + " \"documents\":[{\"docid\":\"s1\",\"title\":\"Cup final\",\"source\":\"Src\",\"text\":\"<p>Final report</p>\","
          + "   \"channel\":\"c2\",\"image_urls\":[\"http://img.example/final.jpg\"]},"
          + "  {\"docid\":\"s2\",\"title\":\"Semi final\",\"text\":\"t\",\"channel\":\"c2\"},"
          + "  {\"docid\":\"h1\",\"title\":\"Elsewhere\",\"text\":\"t\",\"channel\":\"c1\"}],"
          + " \"comments\":[{\"id\":\"k1\",\"docid\":\"s1\",\"userid\":9,\"nickname\":\"Ann\",\"comment\":\"Great\","
          + "   \"date\":\"2024-05-01 10:00:00\",\"likes\":0},"
          + "  {\"id\":\"k2\",\"docid\":\"s1\",\"userid\":8,\"nickname\":\"Bob\",\"comment\":\"Yes\","
          + "   \"date\":\"2024-05-01 11:00:00\",\"likes\":0}]}");

    @Test
    public void channelCardOpensTheNewsPageWithTextRelatedNewsAndCommentCount() {
        NewUserGuideActivity guide = Robolectric.buildActivity(NewUserGuideActivity.class).setup().get();
        NewsServerRule.waitFor("the guest account", guide::isFinishing);
        Activity home = start(shadowOf(guide).getNextStartedActivity());
        Channel sports = new Channel();
        sports.id = "c2";
        sports.fromId = "c2";
        sports.name = "Sports";
        ChannelRouter.launchNormalChannel(home, sports, "");
        Activity channel = start(shadowOf(home).getNextStartedActivity());
        RecyclerView list = find(channel.getWindow().getDecorView(), RecyclerView.class);
        NewsServerRule.waitFor("the channel's cards", () -> list.getAdapter().getItemCount() > 0);
        View card = null;
        for (int i = 0; card == null && i < list.getAdapter().getItemCount(); i++) {
            // the card's own view holder, as the list makes it for the row
            RecyclerView.ViewHolder row = list.getAdapter().createViewHolder(list, list.getAdapter().getItemViewType(i));
            list.getAdapter().bindViewHolder(row, i);
            card = findText(row.itemView, "Cup final") != null ? row.itemView : null;
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));   // taps within 800 ms of the last are dropped
        card.performClick();
        Intent open = shadowOf(channel).getNextStartedActivity();
        assertEquals(NewsActivity.class.getName(), open.getComponent().getClassName());
        NewsActivity article = (NewsActivity) start(open);
        ScriptRecordingWebView page = Shadow.extract(((ContentContainer) ((SwipableViewSwitcher)
                article.findViewById(R.id.switcher)).getCurrentView()).getWebView());

        NewsServerRule.waitFor("the article's text", () -> script(page, "HB_SetContentData(") != null);
        String content = script(page, "HB_SetContentData(");
        assertTrue(content, content.contains("\"title\":\"Cup final\""));
        assertTrue(content, content.contains("Final report"));
        assertTrue(content, content.contains("img.example\\/final.jpg"));
        NewsServerRule.waitFor("the related news", () -> script(page, "HB_SetContentRelated(") != null);
        String related = script(page, "HB_SetContentRelated(");
        assertTrue(related, related.contains("Semi final"));
        assertFalse(related, related.contains("Elsewhere"));
        assertEquals("2", ((TextView) article.findViewById(R.id.item_bottom_comment_text)).getText().toString());
    }

    private static Activity start(Intent intent) {
        try {
            return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                    .asSubclass(Activity.class), intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The first script handed to a web view that contains the given call, or null. */
    private static String script(ScriptRecordingWebView page, String call) {
        for (String s : page.scripts) {
            if (s.contains(call)) {
                return s;
            }
        }
        return null;
    }

    private static <T> T find(View v, Class<T> type) {
        if (type.isInstance(v)) {
            return type.cast(v);
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            T found = find(((ViewGroup) v).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static View findText(View v, String text) {
        if (v instanceof TextView && ((TextView) v).getText().toString().contains(text)) {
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
}

package com.wellatro.news.ui.settings.history;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.wellatro.news.R;
import com.wellatro.news.data.Channel;
import com.wellatro.news.db.HipuDBUtil;
import com.wellatro.news.ui.guide.NewUserGuideActivity;
import com.wellatro.news.ui.navibar.NaviProfileActivity;
import com.wellatro.news.ui.newslist.newstructure.channelpage.ChannelRouter;
import com.wellatro.news.ui.offline.OfflineDownloadService;
import com.wellatro.news.ui.settings.PushNewsListActivity;
import com.wellatro.news.ui.settings.ReadingHistoryActivity;

import java.time.Duration;

import newsserver.NewsServerRule;
import newsserver.ScriptRecordingWebView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Job 23: an article read from a channel page is in the reading history that the me page's history entry opens,
 * and clearing the history empties it; the me page's push entry lists the news the server pushed.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ScriptRecordingWebView.class)
public class ReadingHistoryJobTest {
    @Rule public NewsServerRule news = new NewsServerRule(
            "{\"channels\":[{\"id\":\"c1\",\"name\":\"Home\",\"fromId\":\"c1\"}],"
          + " \"documents\":[{\"docid\":\"d1\",\"title\":\"Read me\",\"text\":\"Body\",\"channel\":\"c1\"},"
          + "  {\"docid\":\"d2\",\"title\":\"Not read\",\"text\":\"Body\",\"channel\":\"c1\"},"
          + "  {\"docid\":\"d3\",\"title\":\"Pushed story\",\"text\":\"Body\",\"channel\":\"c1\"}],"
          + " \"pushes\":[{\"docid\":\"d3\"}]}");

    @Test
    public void anArticleReadIsInTheHistoryTheMePageOpens() {
        NewUserGuideActivity guide = Robolectric.buildActivity(NewUserGuideActivity.class).setup().get();
        NewsServerRule.waitFor("the guest account", guide::isFinishing);
        Activity home = start(shadowOf(guide).getNextStartedActivity());
        Channel channel = new Channel();
        channel.id = "c1";
        channel.fromId = "c1";
        channel.name = "Home";
        ChannelRouter.launchNormalChannel(home, channel, "");
        Activity page = start(shadowOf(home).getNextStartedActivity());
        RecyclerView list = find(page.getWindow().getDecorView(), RecyclerView.class);
        View[] card = new View[1];
        NewsServerRule.waitFor("the document's card", () -> {
            for (int i = 0; card[0] == null && i < list.getAdapter().getItemCount(); i++) {
                RecyclerView.ViewHolder row = list.getAdapter().createViewHolder(list, list.getAdapter().getItemViewType(i));
                list.getAdapter().bindViewHolder(row, i);
                card[0] = findText(row.itemView, "Read me") != null ? row.itemView : null;
            }
            return card[0] != null;
        });
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));   // taps within 800 ms of the last are dropped
        card[0].performClick();
        start(shadowOf(page).getNextStartedActivity());
        NewsServerRule.waitFor("the article read", () -> HipuDBUtil.getHistoryCards(0, 1).size() == 1);

        NaviProfileActivity me = mePage();
        me.findViewById(R.id.line_history).performClick();
        Intent open = shadowOf(me).getNextStartedActivity();
        assertEquals(ReadingHistoryActivity.class.getName(), open.getComponent().getClassName());
        ReadingHistoryActivity history = (ReadingHistoryActivity) start(open);
        ListView records = history.findViewById(R.id.lsv_reading_history);
        NewsServerRule.waitFor("the article in the history", () -> records.getAdapter().getCount() == 1);
        View row = records.getAdapter().getView(0, null, records);
        assertEquals("Read me", ((TextView) row.findViewById(R.id.news_title)).getText().toString());

        history.onClearAllRecords(null);
        assertEquals(0, records.getAdapter().getCount());
    }

    @Test
    public void theNewsPushedAreListedFromTheMePage() {
        NewUserGuideActivity guide = Robolectric.buildActivity(NewUserGuideActivity.class).setup().get();
        NewsServerRule.waitFor("the guest account", guide::isFinishing);
        NaviProfileActivity me = mePage();
        me.findViewById(R.id.line_push).performClick();
        Intent open = shadowOf(me).getNextStartedActivity();
        assertEquals(PushNewsListActivity.class.getName(), open.getComponent().getClassName());
        Activity pushed = start(open);
        ListView list = find(pushed.findViewById(R.id.fragment_container), ListView.class);
        NewsServerRule.waitFor("the pushed news", () -> list.getAdapter() != null && rowWith(list, "Pushed") != null);
        assertEquals(null, rowWith(list, "Not read"));
        assertEquals(1, news.server().calls("push/get-push"));
    }

    /** The me page; it binds the offline download service, which Robolectric starts only when told of it. */
    private static NaviProfileActivity mePage() {
        OfflineDownloadService offline = Robolectric.buildService(OfflineDownloadService.class).create().get();
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(RuntimeEnvironment.getApplication(), OfflineDownloadService.class),
                offline.onBind(new Intent()));
        return Robolectric.buildActivity(NaviProfileActivity.class).setup().get();
    }

    private static View rowWith(ListView list, String text) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = findText(list.getAdapter().getView(i, null, list), text);
            if (row != null) {
                return row;
            }
        }
        return null;
    }

    private static Activity start(Intent intent) {
        try {
            return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                    .asSubclass(Activity.class), intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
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
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = findText(((ViewGroup) v).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}

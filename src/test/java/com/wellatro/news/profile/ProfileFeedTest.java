package com.wellatro.news.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.wellatro.news.ui.guide.NewUserGuideActivity;
import com.wellatro.news.ui.navibar.MyFollowedActivity;
import com.wellatro.news.ui.navibar.NavibarHomeActivity;

import java.util.ArrayList;
import java.util.List;

import newsserver.NewsServerRule;

import unnamed.FollowedConfig;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Job 21: a user's page (ProfileFeedActivityV2, opened as an author's avatar opens it) shows who they are and, in its
 * tab, what they wrote, from the server; the accounts the user follows are listed.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileFeedTest {
    @Rule public NewsServerRule news = new NewsServerRule(
            "{\"channels\":[{\"id\":\"c1\",\"name\":\"Home\",\"fromId\":\"c1\"},"
          + " {\"id\":\"m9\",\"name\":\"Nine's account\",\"fromId\":\"m9\",\"type\":\"media\"}],"
          + " \"profiles\":[{\"utk\":\"u9\",\"name\":\"Writer Nine\",\"intro\":\"Writes a lot\"}],"
          + " \"documents\":[{\"docid\":\"d1\",\"title\":\"Nine's story\",\"text\":\"Body\",\"channel\":\"c1\",\"utk\":\"u9\"}]}");

    private Intent home;

    @Before
    public void startTheApp() {
        NewUserGuideActivity guide = Robolectric.buildActivity(NewUserGuideActivity.class).setup().get();
        NewsServerRule.waitFor("the guest account", guide::isFinishing);
        home = shadowOf(guide).getNextStartedActivity();
    }

    @Test
    public void aUsersPageShowsThemAndTheirDocuments() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProfileFeedActivityV2.class)
                .putExtra("profile_id", "u9");
        ProfileFeedActivityV2 page = Robolectric.buildActivity(ProfileFeedActivityV2.class, intent).setup().get();
        View root = page.getWindow().getDecorView();
        NewsServerRule.waitFor("the user's page", () -> texts(root).stream().anyMatch(t -> t.contains("Writes a lot")));
        NewsServerRule.waitFor("their documents", () -> texts(root).contains("Nine's story"));
        assertEquals(1, news.server().calls("user/profile-info"));
    }

    @Test
    public void theAccountsFollowedAreListed() {
        Activity homePage = Robolectric.buildActivity(NavibarHomeActivity.class, home).setup().get();
        // as the followed-accounts card of the feed opens it (SubscribedWemediaCardViewHolder)
        MyFollowedActivity.launchActivity(homePage, FollowedConfig.getDefaultType(), false, false);
        Activity followed = Robolectric.buildActivity(MyFollowedActivity.class, shadowOf(homePage).getNextStartedActivity())
                .setup().get();
        RecyclerView list = find(followed.getWindow().getDecorView(), RecyclerView.class);
        NewsServerRule.waitFor("the accounts", () -> rows(list).contains("Nine's account"));
        assertFalse(rows(list).contains("Home"));
    }

    /** The texts of the list's rows, each bound as the list binds it. */
    private static List<String> rows(RecyclerView list) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder row = list.getAdapter().createViewHolder(list, list.getAdapter().getItemViewType(i));
            list.getAdapter().bindViewHolder(row, i);
            out.addAll(texts(row.itemView));
        }
        return out;
    }

    private static <T> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static List<String> texts(View view) {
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
}

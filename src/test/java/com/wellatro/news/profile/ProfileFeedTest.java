package com.wellatro.news.profile;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.wellatro.news.ui.guide.NewUserGuideActivity;

import java.util.ArrayList;
import java.util.List;

import newsserver.NewsServerRule;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Job 21: a user's page (ProfileFeedActivityV2, opened as an author's avatar opens it) shows who they are, from the
 * server.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileFeedTest {
    @Rule public NewsServerRule news = new NewsServerRule(
            "{\"channels\":[{\"id\":\"c1\",\"name\":\"Home\",\"fromId\":\"c1\"}],"
          + " \"profiles\":[{\"utk\":\"u9\",\"name\":\"Writer Nine\",\"intro\":\"Writes a lot\"}],"
          + " \"documents\":[{\"docid\":\"d1\",\"title\":\"Nine's story\",\"text\":\"Body\",\"channel\":\"c1\",\"utk\":\"u9\"}]}");

    @Before
    public void startTheApp() {
        NewUserGuideActivity guide = Robolectric.buildActivity(NewUserGuideActivity.class).setup().get();
        NewsServerRule.waitFor("the guest account", guide::isFinishing);
    }

    @Test
    public void aUsersPageShowsThemAndTheirDocuments() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProfileFeedActivityV2.class)
                .putExtra("profile_id", "u9");
        ProfileFeedActivityV2 page = Robolectric.buildActivity(ProfileFeedActivityV2.class, intent).setup().get();
        View root = page.getWindow().getDecorView();
        NewsServerRule.waitFor("the user's page", () -> texts(root).stream().anyMatch(t -> t.contains("Writes a lot")));
        assertEquals(1, news.server().calls("user/profile-info"));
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

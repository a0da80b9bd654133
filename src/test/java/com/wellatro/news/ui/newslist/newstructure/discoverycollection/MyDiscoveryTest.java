package com.wellatro.news.ui.newslist.newstructure.discoverycollection;

import static org.junit.Assert.assertEquals;

import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.wellatro.news.R;

import com.wellatro.news.ui.newslist.newstructure.discoverycollection.mydiscovery.presentation.MyDiscoveryFragment;

import newsserver.NewsServerRule;
import newsserver.Store;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.UserManager;

/**
 * Job 35, the discovery collection: the "my discovery" tab lists the themes the user subscribed to, from the
 * server.
 */
@RunWith(RobolectricTestRunner.class)
public class MyDiscoveryTest {
    @Rule
    public NewsServerRule news = new NewsServerRule("{\"channels\":["
            + "{\"id\":\"t1\",\"name\":\"Theme one\",\"theme_type\":\"article\",\"theme_doc_count\":12},"
            + "{\"id\":\"t2\",\"name\":\"Theme two\",\"theme_type\":\"shortvideo\",\"theme_doc_count\":3},"
            + "{\"id\":\"c1\",\"name\":\"Plain channel\"}]}");

    @Test
    public void myDiscoveryListsSubscribedThemes() {
        Store.User user = news.store().addUser("reader", "secret", false);
        user.channels.add("t2");
        user.channels.add("c1");
        UserManager.getInstance().setCookie(user.cookie);

        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        MyDiscoveryFragment tab = MyDiscoveryFragment.newInstance();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        NewsServerRule.waitFor("the themes", () -> tab.adapter.getUserItemCount() > 0);
        assertEquals(1, tab.adapter.getUserItemCount());
        FrameLayout parent = new FrameLayout(host);
        RecyclerView.ViewHolder row = tab.adapter.createViewHolder(parent, tab.adapter.getItemViewType(0));
        tab.adapter.bindViewHolder(row, 0);
        assertEquals("Theme two", ((TextView) row.itemView.findViewById(R.id.title)).getText().toString());
        assertEquals("3个短视频", ((TextView) row.itemView.findViewById(R.id.subtitle)).getText().toString());
    }
}

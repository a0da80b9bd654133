package com.wellatro.news.ui.newslist.newstructure.comic;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.wellatro.news.R;
import com.wellatro.news.data.Channel;
import com.wellatro.news.ui.guide.NewUserGuideActivity;
import com.wellatro.news.ui.newslist.cardWidgets.viewholder.NewRecyclerViewAdapter;
import com.wellatro.news.ui.newslist.newstructure.channelpage.ChannelRouter;
import com.wellatro.news.ui.newslist.newstructure.comic.common.ComicViewPagerFragment;
import com.wellatro.news.ui.newslist.newstructure.comic.content.ComicWebReaderActivity;
import com.wellatro.news.ui.newslist.newstructure.comic.detail.ComicAlbumDetailActivity;
import com.wellatro.news.ui.newslist.newstructure.comic.detail.presentation.ComicCatalogFragment;
import com.wellatro.news.ui.newslist.newstructure.comic.home.ui.ComicHomeSingleCardViewHolder;

import newsserver.NewsServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/**
 * Job 35, comics: a comic in a channel's feed opens the comic's detail page, which shows the album from the server;
 * its catalog tab lists the chapters, newest first, and a chapter opens in the comic reader.
 */
@RunWith(RobolectricTestRunner.class)
public class ComicDetailTest {
    @Rule public NewsServerRule news = new NewsServerRule(("{'channels':[{'id':'c1','name':'Home','fromId':'c1'},"
            + "{'id':'c2','name':'Comics','fromId':'c2'}],"
            + "'documents':[{'docid':'m1','ctype':'comic','title':'Sky pirates','source':'Ann','channel':'c2',"
            + "'comic_short_summary':'Ships in the sky','album_tags':['adventure']}],"
            + "'comic_albums':[{'docid':'m1','ctype':'comic','title':'Sky pirates','source':'Ann','include_track_count':2,"
            + "'chapters':[{'chapter_id':'p1','title':'Take off','order_num':1,'url':'http://comic.example/p1'},"
            + "{'chapter_id':'p2','title':'Storm','order_num':2,'url':'http://comic.example/p2'}]}]}")
            .replace('\'', '"'));

    @Test
    public void aComicInTheFeedOpensItsDetailPage() throws Exception {
        NewUserGuideActivity guide = Robolectric.buildActivity(NewUserGuideActivity.class).setup().get();
        NewsServerRule.waitFor("the guest login", guide::isFinishing);
        Activity home = start(shadowOf(guide).getNextStartedActivity());
        Channel comics = new Channel();
        comics.id = comics.fromId = "c2";
        comics.name = "Comics";
        ChannelRouter.launchNormalChannel(home, comics, "");
        Activity page = start(shadowOf(home).getNextStartedActivity());
        RecyclerView feed = find(page.getWindow().getDecorView(), RecyclerView.class);
        NewRecyclerViewAdapter adapter = (NewRecyclerViewAdapter) feed.getAdapter();
        NewsServerRule.waitFor("the comic card", () -> adapter.getNewsCount() > 0);
        RecyclerView.ViewHolder card = null;
        for (int position = 0; card == null; position++) {
            int type = adapter.getItemViewType(position);
            if (type != Integer.MIN_VALUE && type != Integer.MIN_VALUE + 1) {
                card = adapter.createViewHolder(feed, type);
                adapter.bindViewHolder(card, position);
            }
        }
        assertEquals(ComicHomeSingleCardViewHolder.class, card.getClass());
        // a tap soon after the last one is dropped
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        card.itemView.performClick();

        Intent opened = shadowOf(page).getNextStartedActivity();
        assertEquals(ComicAlbumDetailActivity.class.getName(), opened.getComponent().getClassName());
        ComicAlbumDetailActivity detail = (ComicAlbumDetailActivity) start(opened);
        TextView title = detail.findViewById(R.id.title);
        NewsServerRule.waitFor("the album", () -> "Sky pirates".contentEquals(title.getText()));

        find(detail.getWindow().getDecorView(), ViewPager.class).setCurrentItem(1);
        ComicCatalogFragment catalog = catalogOf(detail);
        NewsServerRule.waitFor("the chapters", () -> catalog.adapter.getUserItemCount() == 2);
        RecyclerView.ViewHolder chapter = catalog.adapter.onCreateUserViewHolder(new FrameLayout(detail), 1);
        catalog.adapter.onBindUserViewHolder(chapter, 0);
        assertEquals("第2话 Storm", ((TextView) chapter.itemView.findViewById(R.id.chapter)).getText().toString());
        // a tap soon after the last one is dropped
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        chapter.itemView.performClick();
        Intent reader = shadowOf(detail).getNextStartedActivity();
        assertEquals(ComicWebReaderActivity.class.getName(), reader.getComponent().getClassName());
        assertEquals("http://comic.example/p2", reader.getStringExtra("url"));
    }

    private static ComicCatalogFragment catalogOf(FragmentActivity page) {
        for (Fragment fragment : page.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof ComicViewPagerFragment) {
                for (Fragment tab : fragment.getChildFragmentManager().getFragments()) {
                    if (tab instanceof ComicCatalogFragment) {
                        return (ComicCatalogFragment) tab;
                    }
                }
            }
        }
        throw new AssertionError("no catalog tab");
    }

    private static Activity start(Intent intent) throws ClassNotFoundException {
        return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent)
                .setup().get();
    }

    private static <T> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}

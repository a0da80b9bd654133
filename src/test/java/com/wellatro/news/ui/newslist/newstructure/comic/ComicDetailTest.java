package com.wellatro.news.ui.newslist.newstructure.comic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.wellatro.news.R;
import com.wellatro.news.ui.newslist.cardWidgets.viewholder.NewRecyclerViewAdapter;
import com.wellatro.news.ui.newslist.newstructure.comic.board.ComicBoardActivity;
import com.wellatro.news.ui.newslist.newstructure.comic.classify.ComicClassifyActivity;
import com.wellatro.news.ui.newslist.newstructure.comic.common.ComicViewPagerFragment;
import com.wellatro.news.ui.newslist.newstructure.comic.content.ComicWebReaderActivity;
import com.wellatro.news.ui.newslist.newstructure.comic.detail.ComicAlbumDetailActivity;
import com.wellatro.news.ui.newslist.newstructure.comic.detail.presentation.ComicCatalogFragment;
import com.wellatro.news.ui.newslist.newstructure.comic.home.ui.ComicHomeSingleCardViewHolder;
import com.wellatro.news.ui.newslist.newstructure.comic.manager.ComicManagerActivity;

import newsserver.App;
import newsserver.NewsServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;

/**
 * Job 35, comics: a comic in a channel's feed opens the comic's detail page, which shows the album from the server;
 * its catalog tab lists the chapters, newest first, and a chapter opens in the comic reader; the comics' navigation
 * opens the board (the server's rankings and their comics, each opening its detail page), all comics, and mine.
 */
@RunWith(RobolectricTestRunner.class)
public class ComicDetailTest {
    private static final String IMG = "http://img.example/c.jpg";

    @Rule public NewsServerRule news = new NewsServerRule(("{'channels':[{'id':'c1','name':'Home','fromId':'c1'},"
            + "{'id':'c2','name':'Comics','fromId':'c2'},{'id':'c3','name':'Comic hub','fromId':'c3'}],"
            + "'documents':[{'docid':'m1','ctype':'comic','title':'Sky pirates','source':'Ann','channel':'c2',"
            + "'comic_short_summary':'Ships in the sky','album_tags':['adventure']},"
            // the comics' navigation: the board, all comics and mine
            + "{'docid':'n1','ctype':'olympic_navigation','channel':'c3','cardDisplayInfo':{'headerBgImage':'" + IMG + "'},"
            + "'columns':[{'template':'native_page','page':'comic_rank','name':'Board','image':'" + IMG + "'},"
            + "{'template':'native_page','page':'comic_category_home','name':'All','image':'" + IMG + "'},"
            + "{'template':'native_page','page':'comic_mine','name':'Mine','image':'" + IMG + "'}]}],"
            + "'comic_albums':[{'docid':'m1','ctype':'comic','title':'Sky pirates','source':'Ann','include_track_count':2,"
            + "'popularity':'3.2万','updated_at':'05-02',"
            + "'image':'" + IMG + "','chapters':[{'chapter_id':'p1','title':'Take off','order_num':1,'url':'http://comic.example/p1'},"
            + "{'chapter_id':'p2','title':'Storm','order_num':2,'url':'http://comic.example/p2'}]},"
            + "{'docid':'m2','ctype':'comic','title':'Sea cats','source':'Bo','image':'" + IMG + "'}],"
            // a ranking naming a comic the server lacks lists the others
            + "'comic_ranks':[{'id':'21','name':'Hot','key':'hot','type':'comic','albums':['m2','m9','m1']}]}")
            .replace('\'', '"'));

    @Test
    public void aComicInTheFeedOpensItsDetailPage() {
        ComicAlbumDetailActivity detail = albumFromTheComicsChannel();
        // its info shows its heat, when it was last updated and its newest chapter
        NewsServerRule.waitFor("the album's info", () -> App.shows(detail, "人气 3.2万"));
        View info = (View) App.findText(detail.getWindow().getDecorView(), "人气 3.2万").getParent();
        assertTrue(App.shows(info, "更新至 05-02") && App.shows(info, "第2话 Storm"));

        App.find(detail.getWindow().getDecorView(), ViewPager.class).setCurrentItem(1);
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

    /** A catalog row that the list binds again, after a tap on its chapter, for a chapter not being read shows that chapter unmarked. */
    @Test
    public void aCatalogRowBoundAgainAfterATapShowsItsChapterUnmarked() {
        ComicAlbumDetailActivity detail = albumFromTheComicsChannel();
        App.find(detail.getWindow().getDecorView(), ViewPager.class).setCurrentItem(1);
        ComicCatalogFragment catalog = catalogOf(detail);
        NewsServerRule.waitFor("the chapters", () -> catalog.adapter.getUserItemCount() == 2);
        RecyclerView.ViewHolder row = catalog.adapter.onCreateUserViewHolder(new FrameLayout(detail), 1);
        catalog.adapter.onBindUserViewHolder(row, 0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        row.itemView.performClick();   // 第2话 Storm, now the one being read
        catalog.adapter.onBindUserViewHolder(row, 1);
        TextView chapter = row.itemView.findViewById(R.id.chapter);
        assertEquals("第1话 Take off", chapter.getText().toString());
        assertEquals(Integer.toHexString(detail.getColor(R.color.comic_title_color)), Integer.toHexString(chapter.getCurrentTextColor()));
    }

    /** The navigation card's entries: the board with its ranking, all comics, and mine with its two tabs. */
    @Test
    public void theComicsNavigationOpensTheBoardAllComicsAndMine() {
        Activity page = App.channelPage(App.home(), "c3", "Comic hub");
        RecyclerView entries = navigation(page);

        Activity board = App.open(page, entries.getChildAt(0).findViewById(R.id.news_img));
        assertEquals(ComicBoardActivity.class, board.getClass());
        NewsServerRule.waitFor("the ranking", () -> App.shows(board, "Sea cats"));
        assertTrue(App.shows(board, "Hot"));
        assertEquals("Sky pirates", ((TextView) board.findViewById(R.id.comic_board_top2_title)).getText().toString());
        Activity detail = App.open(board, board.findViewById(R.id.comic_board_top1));
        TextView title = detail.findViewById(R.id.title);
        NewsServerRule.waitFor("the comic", () -> "Sea cats".contentEquals(title.getText()));

        Activity all = App.open(page, entries.getChildAt(1).findViewById(R.id.news_img));
        assertEquals(ComicClassifyActivity.class, all.getClass());
        NewsServerRule.waitFor("the comics", () -> App.shows(all, "Sky pirates"));

        Activity mine = App.open(page, entries.getChildAt(2).findViewById(R.id.news_img));
        assertEquals(ComicManagerActivity.class, mine.getClass());
        assertTrue(App.shows(mine, "收藏") && App.shows(mine, "历史"));
        NewsServerRule.waitFor("the favorites", () -> news.server().calls("favorite/get-list") == 1);
    }

    /** On a phone's screen, mine's pages (favorites and history) get at least half of it below the manager's bar, whose back picture closes it. */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void minesPagesGetHalfOfAPhonesScreen() {
        Activity page = App.channelPage(App.home(), "c3", "Comic hub");
        Activity mine = App.open(page, navigation(page).getChildAt(2).findViewById(R.id.news_img));
        assertTrue(App.shows(mine, "收藏") && App.shows(mine, "历史"));
        App.assertShowsOnHalfTheScreen(mine.findViewById(R.id.view_pager));
        ImageButton back = App.find(mine.findViewById(R.id.toolbar), ImageButton.class);
        assertTrue(back != null && back.isShown() && back.getDrawable() != null);
        App.tap(back);
        assertTrue(mine.isFinishing());
    }

    /** On a phone's screen, a finger on the album page's back button leaves the page. */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void theAlbumsBackButtonLeavesItsPageOnAPhonesScreen() {
        ComicAlbumDetailActivity detail = albumFromTheComicsChannel();
        NewsServerRule.waitFor("the album's tabs", () -> App.shows(detail, "详情"));
        App.tapMiddle(detail, detail.findViewById(R.id.btn_back));
        assertTrue(detail.isFinishing());
    }

    /** On a phone's screen, a finger on the album page's 收藏 favourites the album on the server, opens no other page, and the button then shows 已收藏. */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void aFingerOnFavouriteFavouritesTheAlbumOnAPhonesScreen() {
        ComicAlbumDetailActivity detail = albumFromTheComicsChannel();
        View favorite = detail.findViewById(R.id.text_comic_favorite);
        View reading = detail.findViewById(R.id.text_comic_reading_history);
        // continue reading beside it shows 开始阅读, or 续看 once a chapter was read
        NewsServerRule.waitFor("the bottom bar", () -> App.shows(favorite, "收藏") && (App.shows(reading, "开始阅读") || App.shows(reading, "续看")));
        App.tapMiddle(detail, favorite);
        NewsServerRule.waitFor("the favourite on the server", () -> news.store().marks("favorite", "m1") == 1);
        assertNull(shadowOf(detail).getNextStartedActivity());
        NewsServerRule.waitFor("已收藏", () -> App.shows(favorite, "已收藏"));
    }

    /** The comic card in the comics channel's feed, tapped: the album's page, once it shows the album. */
    private static ComicAlbumDetailActivity albumFromTheComicsChannel() {
        Activity page = App.channelPage(App.home(), "c2", "Comics");
        RecyclerView feed = App.find(page.getWindow().getDecorView(), RecyclerView.class);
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
        ComicAlbumDetailActivity detail = (ComicAlbumDetailActivity) App.start(opened);
        TextView title = detail.findViewById(R.id.title);
        NewsServerRule.waitFor("the album", () -> "Sky pirates".contentEquals(title.getText()));
        return detail;
    }

    /** The navigation card's list of entries, once it shows the three. */
    private static RecyclerView navigation(Activity page) {
        NewsServerRule.waitFor("the navigation", () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            return page.findViewById(R.id.recycler_view) != null
                    && ((RecyclerView) page.findViewById(R.id.recycler_view)).getChildCount() == 3;
        });
        return page.findViewById(R.id.recycler_view);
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

    /** An album whose summary is four short paragraphs offers 展开 under it, and a tap on it opens the whole summary (收起). */
    @Test
    public void aSummaryOfFourShortParagraphsCanBeExpanded() {
        news.store().find("comic_albums", "docid", "m1").addProperty("summary", "Ships.\nStorms.\nGold.\nHome.");
        ComicAlbumDetailActivity detail = albumFromTheComicsChannel();
        NewsServerRule.waitFor("the album's info", () -> App.shows(detail, "人气 3.2万"));
        TextView expand = App.findText(detail.getWindow().getDecorView(), "展开");
        assertTrue(expand != null && expand.isShown());
        App.tap(expand);
        NewsServerRule.waitFor("the whole summary", () -> App.shows(detail, "收起"));
    }
}

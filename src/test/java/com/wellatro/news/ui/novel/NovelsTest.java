package com.wellatro.news.ui.novel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.wellatro.news.R;
import com.wellatro.news.ui.navibar.MyFollowedActivity;
import com.wellatro.news.ui.newslist.cardWidgets.HotBookListViewHolder;
import com.wellatro.news.ui.newslist.cardWidgets.SubscribedWemediaCardViewHolder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import newsserver.App;
import newsserver.NewsServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import unnamed.BookShelfItem;

/**
 * Job 36: a channel page's hot-book card opens a book's info page, which shows the server's book (and no failure tip)
 * with its chapters, opens the first to read and adds the book to the shelf; the followed-accounts card's "more" cell
 * (its wemedia_center action) opens the followed page, whose books entry opens the shelf page, which lists it.
 */
@RunWith(RobolectricTestRunner.class)
public class NovelsTest {
    private static final String BOOK = "'cover':'http://img.example/b.jpg','clickcount':'120'";

    @Rule public NewsServerRule news = new NewsServerRule(("{'channels':[{'id':'c1','name':'Home','fromId':'c1'},"
            + " {'id':'m9','name':'Nine account','fromId':'u9','type':'media'}],"
            + " 'books':[{'uuid':'b1','bookname':'River Town','authorname':'A. Writer','intro':'A long river.',"
            + "   'category':['Novel'],'wordscount':'52000','serial':'1','maxpartnum':'2',"
            + "   'chapters':[{'chaptername':'One: the spring','url':'http://books.example/b1/1'},{'chaptername':'Two: the delta'}]},"
            + "  {'uuid':'b2','bookname':'Hill Road','authorname':'B. Writer'}],"
            + " 'documents':[{'docid':'d1','title':'Park opens','text':'Body','channel':'c1'},"
            // b9 is a book the server does not know; an entry without its cover is skipped
            + "  {'docid':'h1','ctype':'hot_book_list','channel':'c1','books':[{'uuid':'b1','bookname':'River Town'," + BOOK + "},"
            + "   {'uuid':'b2','bookname':'Hill Road'," + BOOK + "}, {'uuid':'b3','bookname':'No cover','clickcount':'1'},"
            + "   {'uuid':'b9','bookname':'Lost Book'," + BOOK + "}]},"
            + "  {'docid':'w1','itemid':'w1','ctype':'subscribed_wemedia','dtype':865,'action':'wemedia_center','channel':'c1',"
            + "   'wemedia_list':[{'id':'m9','name':'Nine account','fromId':'u9'}]}]}").replace('\'', '"'));

    @Test
    @Config(qualifiers = "w360dp-h640dp")   // a phone's screen, which shows the book's chapters under it
    public void theHotBookCardOpensABookAddedToTheShelfThatTheBooksEntryOpens() {
        Activity channel = channelPage();
        HotBookListViewHolder books = (HotBookListViewHolder) card(channel, HotBookListViewHolder.class);
        assertEquals("[River Town, 120, Hill Road, 120, Lost Book, 120]", texts(books.itemView).toString());

        Activity page = App.open(channel, ((ViewGroup) books.itemView).getChildAt(0));
        assertEquals(BookInfoActivity.class, page.getClass());
        TextView title = page.findViewById(R.id.tvTitle);
        NewsServerRule.waitFor("the book", () -> "River Town".contentEquals(title.getText()));
        assertEquals("A. Writer", ((TextView) page.findViewById(R.id.tvAuthor)).getText().toString());
        assertFalse(App.shows(page, page.getString(R.string.refresh_failure_text)));   // the failure tip stays hidden
        // its chapters, under the book, the first of which the read button opens
        NewsServerRule.waitFor("the chapters", () -> App.shows(page, "Two: the delta"));
        App.tap(page.findViewById(R.id.tvReadNow));
        assertEquals("http://books.example/b1/1", shadowOf(page).getNextStartedActivity().getStringExtra("url"));
        // the add button works once the shelf is known (the page asks the server for it)
        NewsServerRule.waitFor("the shelf state", () -> shadowOf((android.view.View) page.findViewById(R.id.tvAddInShelf)).getOnClickListener() != null);
        App.tap(page.findViewById(R.id.tvAddInShelf));
        NewsServerRule.waitFor("the book on the shelf", () -> news.store().findAll("shelf", "uuid", "b1").size() == 1);

        Activity shelf = shelf(channel);
        GridView grid = shelf.findViewById(R.id.book_grid);
        NewsServerRule.waitFor("the shelf", () -> grid.getAdapter().getCount() > 0
                && grid.getAdapter().getItem(0) instanceof BookShelfItem);
        assertEquals("River Town", ((BookShelfItem) grid.getAdapter().getItem(0)).title);
    }

    /** On a phone's screen, the shelf's books get at least half of it below the shelf's bar, with no empty-shelf words. */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void theShelfGivesItsBooksHalfOfAPhonesScreen() {
        Activity channel = channelPage();
        for (String uuid : new String[]{"b1", "b2"}) {
            JsonObject record = new JsonObject();
            record.addProperty("userid", news.store().users().get(0).userid);
            record.addProperty("uuid", uuid);
            news.store().add("shelf", record);
        }
        Activity shelf = shelf(channel);
        GridView grid = shelf.findViewById(R.id.book_grid);
        NewsServerRule.waitFor("the shelf", () -> grid.getAdapter().getCount() == 2);
        shadowOf(Looper.getMainLooper()).idle();
        App.assertShowsOnHalfTheScreen(grid);
        assertFalse(App.shows(shelf, shelf.getString(R.string.bookshelf_empty)) || App.shows(shelf, shelf.getString(R.string.novel_store)));
    }

    /** A book the server does not know: its page shows the failure, and the shelf takes no such book. */
    @Test
    public void aBookTheServerDoesNotKnowFailsToLoadAndIsNotShelved() {
        Activity channel = channelPage();
        HotBookListViewHolder books = (HotBookListViewHolder) card(channel, HotBookListViewHolder.class);
        Activity page = App.open(channel, ((ViewGroup) books.itemView).getChildAt(2));
        NewsServerRule.waitFor("the failure", () -> App.shows(page, page.getString(R.string.refresh_failure_text)));
        NewsServerRule.waitFor("the shelf state", () -> shadowOf((android.view.View) page.findViewById(R.id.tvAddInShelf)).getOnClickListener() != null);
        App.tap(page.findViewById(R.id.tvAddInShelf));
        NewsServerRule.waitFor("the refusal", () -> news.server().calls("novel/shelf") == 2);
        NewsServerRule.waitFor("the main looper", () -> true);
        assertTrue(news.store().collection("shelf").isEmpty());
    }

    /** The program's start, then the Home channel's page as the app's router opens it. */
    private Activity channelPage() {
        Activity page = App.channelPage(App.home(), "c1", "Home");
        RecyclerView feed = App.find(page.getWindow().getDecorView(), RecyclerView.class);
        NewsServerRule.waitFor("the channel's cards", () -> feed.getAdapter().getItemCount() > 3);
        return page;
    }

    /** The followed-accounts card's "more" cell opens the followed page, whose books entry opens the shelf page. */
    private static Activity shelf(Activity channel) {
        RecyclerView more = (RecyclerView) card(channel, SubscribedWemediaCardViewHolder.class).itemView;
        more.measure(0, 0);
        more.layout(0, 0, 2000, 200);
        Activity followed = App.open(channel, more.getChildAt(0));
        assertEquals(MyFollowedActivity.class, followed.getClass());
        RecyclerView rows = App.find(followed.getWindow().getDecorView(), RecyclerView.class);
        NewsServerRule.waitFor("the followed page", () -> rows.getAdapter().getItemCount() > 0);
        RecyclerView.ViewHolder entrances = rows.getAdapter().createViewHolder(rows, rows.getAdapter().getItemViewType(0));
        Activity shelf = App.open(followed, ((ViewGroup) entrances.itemView).getChildAt(2));
        assertEquals(BookShelfActivity.class, shelf.getClass());
        return shelf;
    }

    /** The channel's card of that holder, made and bound as the list does. */
    private static RecyclerView.ViewHolder card(Activity channel, Class<?> type) {
        RecyclerView feed = App.find(channel.getWindow().getDecorView(), RecyclerView.class);
        for (int i = 0; i < feed.getAdapter().getItemCount(); i++) {
            int viewType = feed.getAdapter().getItemViewType(i);
            if (viewType >= 0) {
                RecyclerView.ViewHolder row = feed.getAdapter().createViewHolder(feed, viewType);
                feed.getAdapter().bindViewHolder(row, i);
                if (type.isInstance(row)) {
                    return row;
                }
            }
        }
        throw new AssertionError("no " + type.getSimpleName() + " in the channel");
    }

    private static List<String> texts(android.view.View view) {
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

    /** On a phone's screen, the book's read-now button shows under the book, with its height, and opens its first chapter. */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theReadNowButtonShowsOnAPhonesScreenAndOpensTheBook() {
        Activity channel = channelPage();
        Activity page = App.open(channel, ((ViewGroup) card(channel, HotBookListViewHolder.class).itemView).getChildAt(0));
        NewsServerRule.waitFor("the chapters", () -> App.shows(page, "Two: the delta"));
        String words = page.getString(R.string.tv_read_now);
        assertEquals(1, Collections.frequency(texts(page.getWindow().getDecorView()), words));   // no second, dead copy
        TextView read = App.findText(page.getWindow().getDecorView(), words);
        assertTrue(read.getWidth() + "x" + read.getHeight(), read.getGlobalVisibleRect(new Rect()) && read.getHeight() > 0);
        App.tap(read);
        assertEquals("http://books.example/b1/1", shadowOf(page).getNextStartedActivity().getStringExtra("url"));
    }

    /** A book whose page failed: the user taps the failure, the book now loads, and the failure tip goes away. */
    @Test
    public void aRetryThatLoadsTheBookHidesTheFailure() {
        Activity channel = channelPage();
        Activity page = App.open(channel, ((ViewGroup) card(channel, HotBookListViewHolder.class).itemView).getChildAt(2));
        NewsServerRule.waitFor("the failure", () -> App.shows(page, page.getString(R.string.refresh_failure_text)));
        news.store().add("books", com.google.gson.JsonParser.parseString(
                "{\"uuid\":\"b9\",\"bookname\":\"Lost Book\",\"authorname\":\"C. Writer\"}").getAsJsonObject());
        App.tap(page.findViewById(R.id.net_error));
        NewsServerRule.waitFor("the book", () -> "Lost Book".contentEquals(((TextView) page.findViewById(R.id.tvTitle)).getText()));
        assertFalse(App.shows(page, page.getString(R.string.refresh_failure_text)));
    }

    /** Deleting a shelved book, then the confirmation's cancel button: the book stays on the shelf. */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void theShelfsDeleteCancelledKeepsTheBook() {
        Activity channel = channelPage();
        JsonObject record = new JsonObject();
        record.addProperty("userid", news.store().users().get(0).userid);
        record.addProperty("uuid", "b1");
        news.store().add("shelf", record);
        Activity shelf = shelf(channel);
        GridView grid = shelf.findViewById(R.id.book_grid);
        NewsServerRule.waitFor("the shelf", () -> grid.getAdapter().getCount() == 1);
        shadowOf(Looper.getMainLooper()).idle();
        App.tap(shelf.findViewById(R.id.manage_btn));
        shadowOf(Looper.getMainLooper()).idle();
        App.tap(grid.getChildAt(0));
        App.tap(shelf.findViewById(R.id.manage_btn));
        int asked = news.server().calls("novel/shelf");
        App.tap(App.findText(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView(), shelf.getString(R.string.btn_cancel)));
        long until = System.currentTimeMillis() + 2000;
        NewsServerRule.waitFor("a moment", () -> news.server().calls("novel/shelf") > asked || System.currentTimeMillis() > until);
        assertEquals(asked, news.server().calls("novel/shelf"));
        assertEquals(1, news.store().findAll("shelf", "uuid", "b1").size());
    }
}

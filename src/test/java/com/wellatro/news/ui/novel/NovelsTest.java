package com.wellatro.news.ui.novel;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.GridView;
import android.widget.TextView;

import com.wellatro.news.R;
import com.wellatro.news.ui.guide.NewUserGuideActivity;

import newsserver.NewsServerRule;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.BookShelfItem;

/**
 * Job 36: a book's info page (opened as the feed's hot-book card opens it) shows the server's book, adds it to the
 * shelf, and the shelf page (the followed page's books entry) lists it.
 */
@RunWith(RobolectricTestRunner.class)
public class NovelsTest {
    @Rule public NewsServerRule news = new NewsServerRule(
            "{\"channels\":[{\"id\":\"c1\",\"name\":\"Home\",\"fromId\":\"c1\"}],"
          + " \"books\":[{\"uuid\":\"b1\",\"bookname\":\"River Town\",\"authorname\":\"A. Writer\",\"intro\":\"A long river.\","
          + "   \"category\":[\"Novel\"],\"wordscount\":\"52000\",\"serial\":\"1\",\"maxpartnum\":\"12\"}]}");

    @Before
    public void startTheApp() {
        NewUserGuideActivity guide = Robolectric.buildActivity(NewUserGuideActivity.class).setup().get();
        NewsServerRule.waitFor("the guest account", guide::isFinishing);
    }

    @Test
    public void aBookShownOnItsPageIsAddedToTheShelfWhichListsIt() {
        Intent info = new Intent(RuntimeEnvironment.getApplication(), BookInfoActivity.class).putExtra("bookinfo_uuid_key", "b1");
        BookInfoActivity page = Robolectric.buildActivity(BookInfoActivity.class, info).setup().get();
        TextView title = page.findViewById(R.id.tvTitle);
        NewsServerRule.waitFor("the book", () -> "River Town".contentEquals(title.getText()));
        assertEquals("A. Writer", ((TextView) page.findViewById(R.id.tvAuthor)).getText().toString());

        // the add button works once the shelf is known (the page asks the server for it)
        NewsServerRule.waitFor("the shelf state", () -> shadowOf((android.view.View) page.findViewById(R.id.tvAddInShelf)).getOnClickListener() != null);
        page.findViewById(R.id.tvAddInShelf).performClick();
        NewsServerRule.waitFor("the book on the shelf", () -> news.store().findAll("shelf", "uuid", "b1").size() == 1);

        BookShelfActivity shelf = Robolectric.buildActivity(BookShelfActivity.class).setup().get();
        GridView grid = shelf.findViewById(R.id.book_grid);
        NewsServerRule.waitFor("the shelf", () -> grid.getAdapter().getCount() > 0
                && grid.getAdapter().getItem(0) instanceof BookShelfItem);
        assertEquals("River Town", ((BookShelfItem) grid.getAdapter().getItem(0)).title);
    }
}

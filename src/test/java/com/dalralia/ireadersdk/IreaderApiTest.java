/*
 * Tests the reader library's host entry points against the test application. Two books are stored
 * after IreaderApi is started, one of them a network resource, and the shelf fragment is shown in
 * a plain FragmentActivity. booksOf walks the shelf's views to collect the paths its grid offers,
 * which must include both books, while DataApi.getAllBooks must list only the local one.
 */
package com.dalralia.ireadersdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.iReader.bookshelf.ui.BookImageView;
import com.torbedor.iReader.read.Book.BookItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class IreaderApiTest {

    @Test
    public void hostShowsTheShelfAndListsItsBooks() {
        Application host = RuntimeEnvironment.getApplication();
        // Calls attachBaseContext and then onCreate, in the order an Application gets them, before
        // DBAdapter is used.
        IreaderApi.attachBaseContext(host);
        IreaderApi.onCreate(host);
        DBAdapter.getInstance().insertBook(book("/sdcard/books/a.txt", "测试之书", 1, 12345));
        DBAdapter.getInstance().insertBook(book("/sdcard/books/net", "网络资源", Integer.parseInt(DataApi.BOOKTYPE_NET), 12346));

        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Fragment shelf = IreaderApi.getNovelBookShelfFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, shelf).commitNow();
        // Runs the work posted to the main looper, so the shelf has loaded its books before its
        // views are read.
        shadowOf(Looper.getMainLooper()).idle();
        ArrayList<String> shelfPaths = new ArrayList<>();
        booksOf(shelf.getView(), shelfPaths);
        assertTrue(shelfPaths.contains("/sdcard/books/a.txt") && shelfPaths.contains("/sdcard/books/net"));

        // the host's list leaves network resources out
        ArrayList<Book> books = DataApi.getAllBooks(activity);
        assertEquals(1, books.size());
        assertEquals("测试之书", books.get(0).bookName);
    }

    private static BookItem book(String path, String name, int type, int id) {
        BookItem book = new BookItem(path);
        book.mName = name;
        book.mType = type;
        book.mBookID = id;
        return book;
    }

    /**
     * Depth-first search that stops at each AbsListView. Every grid position is built fresh
     * through its adapter, so cells not laid out on screen still count, and only the first book of
     * each cell is taken.
     */
    private static void booksOf(View view, ArrayList<String> paths) {
        if (view instanceof AbsListView) {
            AbsListView grid = (AbsListView) view;
            for (int i = 0; i < grid.getAdapter().getCount(); i++) {
                BookImageView cell = (BookImageView) grid.getAdapter().getView(i, null, grid);
                if (cell.getBookCount() > 0) {
                    paths.add(cell.getBook(0).path);
                }
            }
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                booksOf(((ViewGroup) view).getChildAt(i), paths);
            }
        }
    }
}

/*
 * Each of the three cloud pages (0 books, 1 albums, 2 orders) loads when the view is created, and
 * again through reloadPage or search. A load takes a new sequence number from the fragment,
 * fetches the page's list with no filter or keyword in the request, and posts the JSON answer to
 * the main thread. The answer reaches the fragment there only while the view is attached. Parsing
 * looks each item up in the device database to mark shelf state, then applies the page's filter
 * and keyword locally.
 */
package com.torbedor.iReader.ui.presenter;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;

import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.cloud3.ui.CloudFragment;
import com.torbedor.iReader.cloud3.vo.Album;
import com.torbedor.iReader.cloud3.vo.CloudBook;
import com.torbedor.iReader.cloud3.vo.CloudItem;
import com.torbedor.iReader.cloud3.vo.CloudOrder;
import com.torbedor.iReader.plugin.PluginRely;
import com.torbedor.iReader.read.Book.BookItem;
import com.torbedor.iReader.tools.LOG;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import unnamed.CloudBookSync;

/**
 * The cloud shelf's work: it loads each page from the cloud (Cloud_Shelf.Books, .Albums, .Orders),
 * marks what is already on the device shelf, applies the page's filter and the search words, and
 * hands the result to the page with the sequence number of its request (older answers are dropped).
 */
public class DgConfigBackListener extends FragmentPresenter<CloudFragment> {
    /**
     * The page's call name and ".List" are appended to this base, giving for example
     * Cloud_Shelf.Albums.List.
     */
    public static final String URL_SHELF = URL.URL_BASE_PHP + "/zybook3/app/app.php?ca=Cloud_Shelf.";
    /**
     * Indexed by page number: 0 books, 1 albums, 2 orders.
     */
    private static final String[] CALLS = {"Books", "Albums", "Orders"};

    public DgConfigBackListener(CloudFragment view) {
        super(view);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Each page starts with the filter the fragment holds now and its data source's current
        // keyword.
        reloadPage(0, getView().purchaseFilter);
        reloadPage(1, getView().sortIndex);
        reloadPage(2, getView().shelfIndex);
    }

    public void reloadPage(int page, int filter) {
        load(page, filter, getView().dataSource.getKeyword());
    }

    public void search(int page, String keyword) {
        // Same page-to-filter mapping as in onViewCreated; any page above 1 uses shelfIndex.
        int filter = page == 0 ? getView().purchaseFilter : page == 1 ? getView().sortIndex : getView().shelfIndex;
        load(page, filter, keyword);
    }

    /** A tapped item that is not on the device: it goes back on the shelf, and the books page shows it. */
    public void refreshBook(CloudItem item) {
        // Albums and order items are ignored here; only a CloudBook is handed to the sync and
        // updated in the books adapter.
        if (item instanceof CloudBook) {
            List<CloudBook> books = new ArrayList<CloudBook>();
            books.add((CloudBook) item);
            CloudBookSync.getInstance().addBooks(books);
            getView().bookAdapter.updateItem(item);
        }
    }

    private int nextSequence(int page) {
        CloudFragment view = getView();
        // Pre-increments the page's counter on the fragment and returns the new value, so a second
        // books load gets 2; every page above 1 shares the order counter.
        return page == 0 ? ++view.bookSequence : page == 1 ? ++view.albumSequence : ++view.orderSequence;
    }

    private void load(final int page, final int filter, final String keyword) {
        // The number is taken before the request goes out, so it reflects the order of requests,
        // not the order of answers.
        final int sequence = nextSequence(page);
        PluginRely.getUrlString(false, URL.appendURLParam(URL_SHELF + CALLS[page] + ".List"), new PluginRely.IPluginHttpListener() {
            @Override
            public <T> void onHttpEvent(int eventId, Object param, Object... in) {
                JSONObject json = null;
                // Any other event, a parse failure or a code other than 0 leaves json null, which
                // deliver reports as a failed load.
                if (eventId == PluginRely.HTTP_EVENT_ON_FINISH_STRING && param != null) {
                    try {
                        json = new JSONObject(param.toString());
                        if (json.optInt("code", -1) != 0) {
                            json = null;
                        }
                    } catch (Exception e) {
                        LOG.e(e);
                    }
                }
                final JSONObject answer = json;
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        // If the view is gone by the time the main thread runs this, the answer is
                        // dropped.
                        if (isViewAttached()) {
                            deliver(page, filter, keyword, answer, sequence);
                        }
                    }
                });
            }
        }, null);
    }

    private void deliver(int page, int filter, String keyword, JSONObject answer, int sequence) {
        CloudFragment view = getView();
        boolean ok = answer != null;
        if (page == 0) {
            // Books and albums read body as an array, while orders read it as an object.
            view.onBooksLoaded(null, ok ? books(answer.optJSONArray("body"), filter, keyword) : null, ok, sequence);
        } else if (page == 1) {
            view.onAlbumLoaded(ok ? albums(answer.optJSONArray("body"), filter, keyword) : null, ok, false, sequence);
        } else {
            view.onOrderLoaded(ok ? order(answer.optJSONObject("body"), filter, keyword) : null, ok, sequence);
        }
    }

    private static boolean matches(CloudItem item, String keyword) {
        // Case-sensitive substring match on the book name. An empty or null keyword keeps every
        // item; with a keyword given, an item with no name is dropped.
        return TextUtils.isEmpty(keyword) || (item.getBookName() != null && item.getBookName().contains(keyword));
    }

    /** Marks the item that is on the device shelf, with its file there. */
    private static void markShelf(CloudItem item) {
        try {
            // The cloud id is parsed as an int to query the local book table; a match marks the
            // item and takes the local file path.
            BookItem book = DBAdapter.getInstance().queryBookID(Integer.parseInt(item.getBookId()));
            if (book != null) {
                item.mIsInBookShelf = true;
                item.filePath = book.mFile;
            }
        } catch (NumberFormatException e) {
            // an id that is no number is on no shelf
        }
    }

    /** Filter: 0 all, 1 bought, 2 not bought, 3 not on the device shelf. */
    private static List<CloudBook> books(JSONArray list, int filter, String keyword) {
        List<CloudBook> books = new ArrayList<CloudBook>();
        for (int i = 0; list != null && i < list.length(); i++) {
            JSONObject o = list.optJSONObject(i);
            CloudBook book = new CloudBook();
            book.bookId = o.optString("bookId");
            book.bookName = o.optString("bookName");
            book.author = o.optString("author");
            book.bookFormat = o.optInt("format");
            book.bought = o.optBoolean("bought");
            markShelf(book);
            // Filter 1 keeps bought books, 2 unbought ones, 3 only those not on the device shelf,
            // and any other value keeps all; with filter 2 a bought book is dropped.
            boolean keep = filter == 1 ? book.bought : filter == 2 ? !book.bought : filter != 3 || !book.mIsInBookShelf;
            if (keep && matches(book, keyword)) {
                books.add(book);
            }
        }
        return books;
    }

    /** Order: 0 newest first, 1 by name, 2 those not on the device shelf. */
    private static List<CloudItem> albums(JSONArray list, int order, String keyword) {
        List<CloudItem> albums = new ArrayList<CloudItem>();
        for (int i = 0; list != null && i < list.length(); i++) {
            JSONObject o = list.optJSONObject(i);
            Album album = new Album();
            album.id = o.optInt("id");
            album.name = o.optString("name");
            album.author = o.optString("author");
            album.type = o.optInt("type");
            album.assetsTime = o.optLong("time");
            album.bookId = album.getBookId();
            album.bookName = album.name;
            markShelf(album);
            if ((order != 2 || !album.mIsInBookShelf) && matches(album, keyword)) {
                albums.add(album);
            }
        }
        // Every order value first sorts newest first, with b before a for descending time.
        Collections.sort(albums, new Comparator<CloudItem>() {
            @Override
            public int compare(CloudItem a, CloudItem b) {
                return Long.compare(((Album) b).assetsTime, ((Album) a).assetsTime);
            }
        });
        if (order == 1) {
            // Collections.sort is stable, so albums with the same name keep their newest-first
            // order from the previous sort.
            Collections.sort(albums, new Comparator<CloudItem>() {
                @Override
                public int compare(CloudItem a, CloudItem b) {
                    return a.getBookName().compareTo(b.getBookName());
                }
            });
        }
        return albums;
    }

    /** Filter: 0 all, 1 on the device shelf, 2 not on it. */
    private static CloudOrder order(JSONObject body, int filter, String keyword) {
        CloudOrder order = new CloudOrder();
        // A missing body still yields an empty order rather than null.
        if (body == null) {
            return order;
        }
        order.headerText = body.optString("headerText");
        JSONArray list = body.optJSONArray("items");
        for (int i = 0; list != null && i < list.length(); i++) {
            JSONObject o = list.optJSONObject(i);
            CloudOrder.OrderItem item = new CloudOrder.OrderItem();
            item.bookId = o.optString("bookId");
            item.bookName = o.optString("bookName");
            item.orderTime = o.optString("orderTime");
            item.drmInfo = o.optString("drmInfo");
            item.drmMessage = o.optString("drmMessage");
            markShelf(item);
            // Filter 1 keeps only items on the device shelf, 2 only those off it, and any other
            // value keeps all.
            boolean keep = filter == 1 ? item.mIsInBookShelf : filter != 2 || !item.mIsInBookShelf;
            if (keep && matches(item, keyword)) {
                order.items.add(item);
            }
        }
        return order;
    }
}

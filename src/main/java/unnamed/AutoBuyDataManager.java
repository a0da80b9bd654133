package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.cartoon.CartoonSaleInfo;
import com.torbedor.iReader.core.download.logic.BatchDownloaderManager;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Auto-buy: the books whose next chapters are bought without asking (kept in SharedPreferences as
 * [{"BookId":..,"AutoOrder":0|1}]), and the state of the order that runs now (status, pending
 * order, what it changed).
 */
public class AutoBuyDataManager {
    private static final AutoBuyDataManager sInstance = new AutoBuyDataManager();
    private static final String KEY_BOOKS = "auto_buy_books";

    private int mStatus;
    private boolean mChanged;
    private boolean mAutoOrder;
    private boolean mAutoBuyOpen;
    private boolean mAddedToShelf;
    private String mBookPath;
    private String mDownloadUrl;
    private AutoBuyOrder mPendingOrder;
    private CartoonSaleInfo mSaleInfo;

    public static AutoBuyDataManager getInstance() {
        return sInstance;
    }

    private static SharedPreferences prefs() {
        return APP.getAppContext().getSharedPreferences("auto_buy", Context.MODE_PRIVATE);
    }

    /** The auto-buy books, each {"BookId", "AutoOrder"}. */
    public static JSONArray getAutoBuyBooks() {
        try {
            return new JSONArray(prefs().getString(KEY_BOOKS, "[]"));
        } catch (Exception e) {
            return new JSONArray();
        }
    }

    private static JSONObject find(int bookId) {
        JSONArray books = getAutoBuyBooks();
        for (int i = 0; i < books.length(); i++) {
            JSONObject book = books.optJSONObject(i);
            if (book != null && book.optInt("BookId") == bookId) {
                return book;
            }
        }
        return null;
    }

    /** Keeps a book's auto-buy choice (its record's auto-order): 1 lists it, 0 takes it off the list. */
    public static void setAutoBuy(int bookId, int autoOrder) {
        JSONArray books = getAutoBuyBooks();
        JSONArray kept = new JSONArray();
        for (int i = 0; i < books.length(); i++) {
            if (books.optJSONObject(i) != null && books.optJSONObject(i).optInt("BookId") != bookId) {
                kept.put(books.optJSONObject(i));
            }
        }
        try {
            if (autoOrder == 1) {
                kept.put(new JSONObject().put("BookId", bookId).put("AutoOrder", autoOrder));
            }
        } catch (Exception e) {
            return;
        }
        prefs().edit().putString(KEY_BOOKS, kept.toString()).apply();
    }

    public static boolean isAutoBuy(int bookId) {
        return find(bookId) != null;
    }

    /** True when the book's chapters are also ordered without asking. */
    public static boolean isAutoOrder(int bookId) {
        JSONObject book = find(bookId);
        return book != null && book.optInt("AutoOrder") == 1;
    }

    /** An auto-buy book may retry a failed chapter once. */
    public static boolean canRetry(int bookId) {
        return isAutoBuy(bookId);
    }

    public int getStatus() {
        return mStatus;
    }

    public void resetStatus() {
        mStatus = 0;
    }

    public boolean hasChanged() {
        return mChanged;
    }

    public boolean isAutoOrder() {
        return mAutoOrder;
    }

    public boolean isAutoBuyOpen() {
        return mAutoBuyOpen;
    }

    public boolean isAddedToShelf() {
        return mAddedToShelf;
    }

    public String getBookPath() {
        return mBookPath;
    }

    public String getDownloadUrl() {
        return mDownloadUrl;
    }

    public AutoBuyOrder getPendingOrder() {
        return mPendingOrder;
    }

    public CartoonSaleInfo getSaleInfo() {
        return mSaleInfo;
    }

    public void clearOrder() {
        mPendingOrder = null;
        mChanged = false;
    }

    /** Forgets what the last order changed. */
    public void clear() {
        mChanged = false;
        mAutoOrder = false;
        mAutoBuyOpen = false;
        mBookPath = null;
        mDownloadUrl = null;
    }

    public void reset() {
        clear();
        clearOrder();
        mAddedToShelf = false;
        mStatus = 0;
    }

    public void release() {
        reset();
        mSaleInfo = null;
    }

    /** Lets the chapter download that waited for the order go on. */
    public void startCurrentTask() {
        BatchDownloaderManager.instance().restartDownloadListWithCheckNetwork(true);
    }
}

package com.torbedor.iReader.cartoon;

import com.torbedor.iReader.tools.FILE;
import android.app.Activity;
import android.content.Intent;

import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.iReader.cartoon.CartoonChapter.CartoonPageItem;
import com.torbedor.iReader.online.ui.ActivityWeb;
import com.torbedor.iReader.read.Book.BookItem;

/**
 * Shelf-side questions about cartoons (is this shelf record a cartoon, open it at its position),
 * answered from the shelf record; see CartoonHelper.
 */
public class CartoonAdHelper {

    public static boolean isCartoonSize(int downTotalSize) {
        return CartoonHelper.isCartoon(downTotalSize);
    }

    /** The cloud's book format of a comic (the comics' book type, 28). */
    public static boolean isCartoonFormat(int bookFormat) {
        return bookFormat == CartoonChapter.TYPE_CARTOON;
    }

    public static boolean isCartoon(BookItem item) {
        return item != null && CartoonHelper.isCartoon(item.mDownTotalSize);
    }

    /** A cartoon shelf record has no book file of its own. */
    public static boolean isCartoonAd(BookItem item) {
        return isCartoon(item);
    }

    public static int[] parseReadPosition(String readPosition) {
        return CartoonHelper.parsePosition(readPosition);
    }

    public static void openCartoon(int bookId, int chapterId, int pageIndex) {
        CartoonHelper.openCartoon(bookId, chapterId, pageIndex, -1);
    }

    /** Opens the file's shelf book in the cartoon reader when it is a cartoon; false otherwise. */
    public static boolean openCartoon(String filePath) {
        BookItem item = DBAdapter.getInstance().queryBook(filePath);
        if (!isCartoon(item)) {
            return false;
        }
        int[] position = parseReadPosition(item.mReadPosition);
        openCartoon(item.mBookID, position[0], position[1]);
        return true;
    }

    public static void setListener(CartoonData.CartoonListener listener) {
        CartoonHelper.setListener(listener);
    }

    /** The pay tip shown on fee pages (set from the book's fee answer). */
    public static String payTip;

    public static String getPayTip() {
        return payTip;
    }

    /** Whether a chapter's fee answer says it was paid ("1"/"true", or a JSON with status 1). */
    public static boolean isFeeResult(String payInfo) {
        if (payInfo == null) {
            return false;
        }
        String s = payInfo.trim();
        if ("1".equals(s) || "true".equalsIgnoreCase(s)) {
            return true;
        }
        try {
            return new org.json.JSONObject(s).optInt("status") == 1;
        } catch (org.json.JSONException e) {
            return false;
        }
    }

    public static boolean isAdPage(CartoonPageItem page) {
        return page != null && page.ad;
    }

    /** A page of a chapter still to buy: the chapter has a fee and the page has no picture. */
    public static boolean isFeePage(CartoonPageItem page) {
        return page != null && page.chapter != null && page.chapter.feeType > 0 && page.url == null;
    }

    /** Opens the store's batch order page (the order itself is the store server's). */
    public static void openBatchOrder(Activity activity, String url) {
        Intent intent = new Intent(activity, ActivityWeb.class);
        intent.putExtra("url", url);
        activity.startActivityForResult(intent, 36866);
    }

    /** Keeps the book's auto-buy choice in its shelf record. */
    public static void updateAutoOrder(BookItem book) {
        if (book != null && book.mID > 0) {
            DBAdapter.getInstance().updateBook(book);
        }
    }

    /** A kept file's text, or null when it cannot be read. */
    public static String readFile(String path) {
        return FILE.isExist(path) ? FILE.read(path) : null;
    }

    /** A chapter list as kept (CartoonBookInfo's JSON), or null. */
    public static CartoonBookInfo parseBookInfo(String content) {
        if (content == null || content.length() == 0) {
            return null;
        }
        try {
            return CartoonBookInfo.fromJson(new org.json.JSONObject(content));
        } catch (Exception e) {
            return null;
        }
    }
}

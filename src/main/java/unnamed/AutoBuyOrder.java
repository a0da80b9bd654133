package unnamed;

import com.torbedor.iReader.app.APP;

/**
 * A chapter order waiting for payment; paying opens the order page of url.
 */
public class AutoBuyOrder {
    private final int mBookId;
    private final int mChapterId;

    public AutoBuyOrder(int bookId, int chapterId) {
        mBookId = bookId;
        mChapterId = chapterId;
    }

    public int getBookId() {
        return mBookId;
    }

    public int getChapterId() {
        return mChapterId;
    }

    /** Opens the order page (book and chapter appended) in the current screen. */
    public void pay(String url, int bookId, int chapterId) {
        android.app.Activity activity = APP.getCurrActivity();
        if (activity != null && url != null) {
            String full = url + (url.contains("?") ? "&" : "?") + "bid=" + bookId + "&cid=" + chapterId;
            activity.startActivity(new android.content.Intent(android.content.Intent.ACTION_VIEW,
                    android.net.Uri.parse(full)));
        }
    }
}

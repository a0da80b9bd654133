package com.torbedor.iReader.ui.presenter;

import android.content.Intent;
import android.text.TextUtils;

import com.chaozh.iReaderFree.R;
import com.torbedor.iReader.JNI.ui.JNIHtmlItem;
import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.core.serializedEpub.bean.ReadOrder;
import com.torbedor.iReader.online.ui.ActivityReFee;
import com.torbedor.iReader.plugin.PluginRely;
import com.torbedor.iReader.read.Book.BookItem;
import com.torbedor.iReader.read.ui.BookBrowserFragment;
import com.torbedor.net.HttpChannel;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import unnamed.AudioBookInfo;

/**
 * The reading screen's presenter: the chapter orders (fee state) of the books read, their fee
 * pages, the preview text of paid chapters, and the audio book related to the book.
 */
public class BookPresenter extends BookBrowserPresenter {

    /** Chapter orders by book id + one-based chapter id. */
    public static Map<String, ReadOrder> readOrders = new ConcurrentHashMap<String, ReadOrder>();
    /** Data cached for the open book; cleared when the reader closes. */
    public static Map<String, Object> sCachedData = new ConcurrentHashMap<String, Object>();
    /** A task waits for the reader to come back to the front. */
    public static boolean pendingResumeTask;

    /** The store's audio edition of a book. */
    public static final String URL_BOOK_RELATION = URL.URL_BASE_PHP + "/zybook3/app/app.php?ca=Book_Relation.Audio&bid=";
    public static final String PREVIEW_ERROR = "fee_preview_load_error";

    public int feeUnit;
    public boolean isPreReadLoading;

    public BookPresenter(BookBrowserFragment view) {
        super(view);
    }

    public void onBookOpen(BookItem item, int chapter, String identity) {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("bid", item == null ? "" : String.valueOf(item.mBookID));
        map.put("cid", String.valueOf(chapter));
        map.put("type", identity);
        BEvent.event("read_book_open", map);
    }

    /** The fee page of a chapter (zero-based) from its known order: its message, price, buy link and preview; null when no order is known. */
    public JNIHtmlItem loadFeeHtml(String bookId, int chapIndex, boolean isCurrent) {
        ReadOrder order = readOrders.get(bookId + (chapIndex + 1));
        if (order == null || order.chargingInfo == null) {
            return null;
        }
        StringBuilder html = new StringBuilder("<html><body>");
        html.append("<p>").append(TextUtils.htmlEncode(order.chargingInfo.msg == null ? "" : order.chargingInfo.msg)).append("</p>");
        html.append("<p>").append(order.chargingInfo.price).append("</p>");
        html.append("<p><a href=\"chapter_order\">").append(TextUtils.htmlEncode(APP.getString(R.string.chapter_order))).append("</a></p>");
        if (!TextUtils.isEmpty(order.mPreReadValue) && !PREVIEW_ERROR.equals(order.mPreReadValue)) {
            html.append("<p>").append(TextUtils.htmlEncode(order.mPreReadValue)).append("</p>");
        }
        html.append("</body></html>");
        JNIHtmlItem item = new JNIHtmlItem();
        item.htmlPath = "";
        try {
            item.htmlData = html.toString().getBytes("utf-8");
        } catch (java.io.UnsupportedEncodingException e) {
            return null;
        }
        return item;
    }

    /** Loads the preview text of a paid chapter into its order, then the fee page is refreshed (reader message 920017). */
    public void loadPreRead(String bookId, final ReadOrder order) {
        PluginRely.getUrlString(false, order.downloadInfo.chapterPreReadUrl, new PluginRely.IPluginHttpListener() {
            @Override
            public <T> void onHttpEvent(int eventId, Object param, Object... in) {
                if (eventId != HttpChannel.EVENT_FINISH && eventId != HttpChannel.EVENT_ERROR) {
                    return;
                }
                order.mPreReadValue = eventId == HttpChannel.EVENT_FINISH && param != null ? param.toString() : PREVIEW_ERROR;
                isPreReadLoading = false;
                refreshFeePage();
            }
        }, null);
    }

    /** Forgets a chapter's order so its fee state is fetched again. */
    public void reloadFeeChapter(String bookId, int chapIndex) {
        readOrders.remove(bookId + (chapIndex + 1));
        refreshFeePage();
    }

    /** A link of the fee page: web pages (buying) open in the fee screen; true when handled. */
    public boolean handleFeeAction(String action, int chapterId) {
        if (action == null || !action.startsWith("http") || getView() == null || getView().getActivity() == null) {
            return false;
        }
        Intent intent = new Intent(getView().getActivity(), ActivityReFee.class);
        intent.putExtra("url", action);
        getView().startActivityForResult(intent, 4097);
        return true;
    }

    /** Asks the store for the book's audio edition; the reader shows it in the audio bar. */
    public void requestRelation(String bookId, final boolean show) {
        PluginRely.getUrlString(false, URL.appendURLParam(URL_BOOK_RELATION + bookId), new PluginRely.IPluginHttpListener() {
            @Override
            public <T> void onHttpEvent(int eventId, Object param, Object... in) {
                if (eventId != HttpChannel.EVENT_FINISH && eventId != HttpChannel.EVENT_ERROR) {
                    return;
                }
                final AudioBookInfo info = eventId == HttpChannel.EVENT_FINISH ? parseRelation(param) : null;
                final BookBrowserFragment view = getView();
                if (view != null && view.getHandler() != null) {
                    view.getHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            view.bindAudioInfo(info, show);
                        }
                    });
                }
            }
        }, null);
    }

    public static AudioBookInfo parseRelation(Object param) {
        try {
            JSONObject body = new JSONObject(String.valueOf(param)).optJSONObject("body");
            if (body == null) {
                return null;
            }
            AudioBookInfo info = new AudioBookInfo();
            info.bookId = body.optString("id");
            info.bookName = body.optString("name");
            info.author = body.optString("author");
            info.coverUrl = body.optString("pic");
            info.extraText = body.optString("desc");
            info.playParam = body.optInt("type", 26);
            return info;
        } catch (Exception e) {
            return null;
        }
    }

    public void onAudioShown(String bookKey, String bookName, String audioId) {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("bid", bookKey);
        map.put("audio_id", audioId);
        BEvent.event("read_audio_show", map);
    }

    public void refreshFeePage() {
        BookBrowserFragment view = getView();
        if (view != null && view.getHandler() != null) {
            view.getHandler().sendEmptyMessage(920017);
        }
    }
}

package com.torbedor.iReader.read.ui;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.torbedor.iReader.read.Book.BookData;
import com.torbedor.iReader.tools.LOG;

/**
 * Opens what a book links to: web links in the browser, the book's own store pages
 * (iReaderEpub://...) with the app's link handling. Also remembers the tail-page ad shown last.
 */
public class BookOpener {
    public BookData book;
    public String lastTailAd;

    public void setBook(BookData book) {
        this.book = book;
    }

    /** Opens a link of the book (source is the link). */
    public void open(Activity activity, BookData book, String source) {
        handleLink(activity, book, source);
    }

    public void handleLink(Activity activity, BookData book, String link) {
        if (activity == null || TextUtils.isEmpty(link)) {
            return;
        }
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
            intent.setPackage(link.startsWith("http") ? null : activity.getPackageName());
            activity.startActivity(intent);
        } catch (Exception e) {
            LOG.e(e);
        }
    }

    public void onTailPageAd(String uuid) {
        lastTailAd = uuid;
    }
}

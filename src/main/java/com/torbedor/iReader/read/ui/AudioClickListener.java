package com.torbedor.iReader.read.ui;

import android.view.View;

import com.torbedor.iReader.Entrance.OnlineEntrance;
import com.torbedor.iReader.app.URL;

import unnamed.AudioBookInfo;

/**
 * A tap on the audio book bar: opens the audio book's page in the book store.
 */
public class AudioClickListener implements View.OnClickListener {
    public final BookBrowserFragment fragment;
    public final AudioBookInfo info;

    public AudioClickListener(BookBrowserFragment fragment, AudioBookInfo info) {
        this.fragment = fragment;
        this.info = info;
    }

    @Override
    public void onClick(View v) {
        if (info != null && info.getBookIdInt() > 0) {
            OnlineEntrance.openUrl(URL.URL_BOOK_DETAIL + info.bookId, "reading");
        }
    }
}

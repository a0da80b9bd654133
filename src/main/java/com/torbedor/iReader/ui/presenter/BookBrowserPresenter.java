package com.torbedor.iReader.ui.presenter;

import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.read.ui.BookBrowserFragment;

import java.util.HashMap;
import java.util.Map;

import unnamed.AudioBookInfo;

/**
 * The reading screen's presenter, as the audio book bar sees it: told when playback starts.
 */
public class BookBrowserPresenter extends FragmentPresenter<BookBrowserFragment> {

    public BookBrowserPresenter(BookBrowserFragment view) {
        super(view);
    }

    /** The related audio book started playing (resumed, or from the user's tap). */
    public void onPlayStarted(AudioBookInfo info, boolean fromUser) {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("bid", info == null ? "" : info.bookId);
        map.put("from", fromUser ? "click" : "resume");
        BEvent.event("read_audio_play", map);
    }
}

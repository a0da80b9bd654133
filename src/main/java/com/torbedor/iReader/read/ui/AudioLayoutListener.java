package com.torbedor.iReader.read.ui;

import com.torbedor.iReader.ui.view.BookBrowserAudioLayout;

import unnamed.AudioBookInfo;

/**
 * The audio book bar's play button: resumes the last play of the audio book.
 */
public class AudioLayoutListener implements BookBrowserAudioLayout.OnAudioListener {
    public final BookBrowserFragment fragment;
    public final AudioBookInfo info;

    public AudioLayoutListener(BookBrowserFragment fragment, AudioBookInfo info) {
        this.fragment = fragment;
        this.info = info;
    }

    @Override
    public void onPlayClick() {
        if (fragment.audioLayout != null) {
            fragment.audioLayout.resumeLastPlay(fragment.mPresenter);
        }
    }
}

package com.torbedor.iReader.bookshelf.ui;

/**
 * Redraws the shelf for the audio book bookId starting or stopping.
 */
public class PlayStateRunnable implements Runnable {
    private final BookShelfFragment fragment;

    public PlayStateRunnable(BookShelfFragment fragment, int bookId, boolean playing) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        BookShelfAdapter adapter = BookShelfFragment.accessShelfAdapter(fragment);
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }
}

package com.torbedor.iReader.bookshelf.ui;

/**
 * Renumbers the shelf for a sort mode off the main thread, then shows the shelf again.
 */
public class SortTask implements Runnable {
    private final BookShelfFragment fragment;
    private final int mode;

    public SortTask(BookShelfFragment fragment, int mode) {
        this.fragment = fragment;
        this.mode = mode;
    }

    @Override
    public void run() {
        try {
            BookShelfFragment.accessReorderByMode(fragment, mode);
        } finally {
            fragment.getHandler().post(new Runnable() {
                @Override
                public void run() {
                    fragment.sortBusy = false;
                    fragment.progressHelper.dismissDialog();
                    fragment.refreshShelfData(true);
                }
            });
        }
    }
}

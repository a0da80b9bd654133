package com.torbedor.iReader.bookshelf.ui;

/**
 * Renumbers the shelf for a sort mode off the main thread, then shows the shelf again.
 */
public class SortTask implements Runnable {
    /** The shelf's own books and folders; a folder has no name or reading time of its own. */
    private static final String SHELF_SQL = "select shelfItemId , shelfItemType , shelfItemClass from shelfitem left join booklist"
            + " on shelfItemType == 1 and shelfItemId == id where shelfItemType in (1, 2) order by ";

    private final BookShelfFragment fragment;
    private final int mode;

    public SortTask(BookShelfFragment fragment, int mode) {
        this.fragment = fragment;
        this.mode = mode;
    }

    @Override
    public void run() {
        try {
            if (mode >= 1 && mode <= 3) {
                BookShelfFragment.accessReorderShelf(fragment, SHELF_SQL + (mode == 3 ? "readlasttime desc , ext_txt3" : "ext_txt3 , readlasttime desc"), 1000000);
            }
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

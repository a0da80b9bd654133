/*
 * Shows the books page once the first-load progress arc has filled. It holds the results from when
 * the load finished: the books, whether they come from local data, and whether the list is empty.
 */
package com.torbedor.iReader.cloud3.ui;

import com.torbedor.iReader.cloud3.vo.CloudBook;
import com.torbedor.iReader.widget.SmoothProgressArc;
import java.util.List;

/** The first-load arc has filled: the books page shows what was loaded. */
public class LoadingFinishCallback implements SmoothProgressArc.OnProgressEndListener {
    private final CloudFragment fragment;
    private final SmoothProgressArc progress;
    private final boolean use2Local;
    private final boolean isListEmpty;
    private final List<CloudBook> books;

    public LoadingFinishCallback(CloudFragment fragment, SmoothProgressArc progress, boolean use2Local, boolean isListEmpty, List<CloudBook> books) {
        this.fragment = fragment;
        this.progress = progress;
        this.use2Local = use2Local;
        this.isListEmpty = isListEmpty;
        this.books = books;
    }

    @Override
    public void onProgressEnd() {
        // The listener is removed first, so a later end of the same arc cannot lay out the page
        // again.
        progress.setOnProgressEndListener(null);
        // Page 0 is the books page. Its list view is set up from the saved flags before the
        // adapter gets the books.
        fragment.updateListView(0, fragment.bookPage, use2Local, isListEmpty);
        fragment.bookAdapter.setData(books);
    }
}

/*
 * Menu item listener that flips the stored chapter order for the activity's cartoon, relabels the
 * sort button and reverses the adapter's list in place.
 */
package com.torbedor.iReader.cartoon.ui;

import android.view.View;
import com.chaozh.iReaderFree.R;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.cartoon.CartoonHelper;

/** The sort button turns the chapter order around (kept per cartoon) and its label with it. */
public class SortMenuClickListener implements com.torbedor.iReader.ui.view.widget.titlebar.Menu.OnMenuItemListener {
    private final ActivityCartoonChapters activity;

    public SortMenuClickListener(ActivityCartoonChapters activity) {
        this.activity = activity;
    }

    @Override
    public void onMenuItemClick(View menu) {
        // The new order is the negation of the stored one and is saved before the list is touched,
        // so two taps return to the first order.
        boolean sorted = !CartoonHelper.isChapterSort(activity.cartoonId);
        CartoonHelper.setChapterSort(activity.cartoonId, sorted);
        activity.sortMenu.getMenuView().setText(APP.getString(sorted ? R.string.cartoon_chapter_sort : R.string.cartoon_chapter_sort_r));
        // The adapter's list is reversed in place rather than rebuilt, and notifyDataSetChanged
        // makes the list redraw it.
        activity.chapterAdapter.reverse();
        activity.chapterAdapter.notifyDataSetChanged();
    }
}

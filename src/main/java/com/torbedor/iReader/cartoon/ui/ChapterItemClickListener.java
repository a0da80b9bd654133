/*
 * Opens the cartoon reader at the tapped chapter of the chapter list and closes the list screen.
 */
package com.torbedor.iReader.cartoon.ui;

import android.view.View;
import android.widget.AdapterView;
import com.torbedor.iReader.cartoon.CartoonChapter;
import com.torbedor.iReader.cartoon.CartoonHelper;

/** A tapped chapter opens in the cartoon reader at its first page. */
public class ChapterItemClickListener implements AdapterView.OnItemClickListener {
    private final ActivityCartoonChapters activity;

    public ChapterItemClickListener(ActivityCartoonChapters activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        CartoonChapter chapter = (CartoonChapter) activity.chapterAdapter.getItem(position);
        // A null item leaves the list screen open.
        if (chapter != null) {
            // The cartoon id is held as a string and parsed here; a value that is not a decimal
            // integer makes parseInt throw NumberFormatException.
            CartoonHelper.openCartoon(Integer.parseInt(activity.cartoonId), chapter.chapterId, 0, -1);
            activity.finish();
        }
    }
}

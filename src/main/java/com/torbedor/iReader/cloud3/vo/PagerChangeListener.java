package com.torbedor.iReader.cloud3.vo;

import android.view.View;

import com.torbedor.iReader.idea.bean.HighlightNote;

/** What happens to a note of a book's note list: it is chosen (for an edit) or deleted. */
public interface PagerChangeListener {
    void onNoteSelected(int position, HighlightNote note);

    void onNoteDelete(View row, HighlightNote note);
}

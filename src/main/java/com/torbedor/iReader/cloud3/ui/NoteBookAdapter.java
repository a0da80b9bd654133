/*
 * Lists the notebooks kept on the device, one text row each showing the name, mark count and note
 * count. The rows come from an internal list that setNoteBooks fills and refreshNoteBook updates.
 * A tap on a row goes to the click listener set on the adapter, if there is one.
 */
package com.torbedor.iReader.cloud3.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.torbedor.iReader.cloud3.vo.NoteBook;
import com.torbedor.iReader.tools.Util;

import java.util.ArrayList;

/**
 * The notebook list: one row per book (name, marks and notes); a tap opens the book's notes.
 */
public class NoteBookAdapter extends BaseAdapter {

    public interface OnNoteBookClickListener {
        void onNoteBookClick(NoteBook noteBook);
    }

    private final Context mContext;
    /**
     * The adapter keeps its own list, so later changes to a list passed to setNoteBooks do not
     * show here.
     */
    private final ArrayList<NoteBook> mBooks = new ArrayList<NoteBook>();
    private OnNoteBookClickListener mListener;

    public NoteBookAdapter(Context context) {
        mContext = context;
    }

    public void setOnNoteBookClickListener(OnNoteBookClickListener listener) {
        mListener = listener;
    }

    public void setNoteBooks(ArrayList<NoteBook> books) {
        mBooks.clear();
        // Null counts as no notebooks: the list is cleared and the view shows nothing.
        if (books != null) {
            mBooks.addAll(books);
        }
        notifyDataSetChanged();
    }

    /** Takes the notebook's new counts; a notebook left with no marks is removed. */
    public void refreshNoteBook(NoteBook noteBook) {
        if (noteBook == null) {
            return;
        }
        // Only the first notebook whose mUnique equals the given one is changed. A notebook whose
        // mUnique is null never matches, and no notifyDataSetChanged is sent here.
        for (int i = 0; i < mBooks.size(); i++) {
            if (mBooks.get(i).mUnique != null && mBooks.get(i).mUnique.equals(noteBook.mUnique)) {
                // The total note count decides removal: 0 or less removes the row, and any other
                // count replaces the stored notebook.
                if (noteBook.mTotalNoteNum <= 0) {
                    mBooks.remove(i);
                } else {
                    mBooks.set(i, noteBook);
                }
                return;
            }
        }
    }

    @Override
    public int getCount() {
        return mBooks.size();
    }

    @Override
    public NoteBook getItem(int position) {
        return mBooks.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view is reused only when it is a TextView; otherwise a new one is made. The
        // 16 dp padding is reset on each call.
        TextView row = convertView instanceof TextView ? (TextView) convertView : new TextView(mContext);
        int pad = Util.dipToPixel(mContext, 16);
        row.setPadding(pad, pad, pad, pad);
        final NoteBook nb = getItem(position);
        // For example, a book named Walden with 3 marks and 5 notes reads "Walden  (3 / 5)".
        row.setText(nb.mBookName + "  (" + nb.mMarknums + " / " + nb.mNotenums + ")");
        // A new listener is set on every call, so a recycled row reports the notebook it shows
        // now.
        row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onNoteBookClick(nb);
                }
            }
        });
        return row;
    }
}

/*
 * Holds one book's notes for the note list. setCloudNote fills it from the book's highlights and
 * ideas, sorted with the largest style value first. Each row shows the note's summary and, if
 * there is one, its remark. The listener gets a tap as a choice and a long press as a delete. The
 * other methods change single notes in place; the caller redraws afterward.
 */
package com.torbedor.iReader.cloud3.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.chaozh.iReaderFree.R;
import com.torbedor.iReader.cloud3.vo.CloudNote;
import com.torbedor.iReader.cloud3.vo.PagerChangeListener;
import com.torbedor.iReader.idea.bean.HighlightNote;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * The notes of one book, newest first: each row shows the marked text and the note on it; a tap
 * chooses the note, a long press deletes it.
 */
public class NoteListAdapter extends BaseAdapter {
    private final Context mContext;
    private final ArrayList<HighlightNote> mNotes = new ArrayList<HighlightNote>();
    private PagerChangeListener mListener;

    /**
     * The notes from the constructor are kept in the order given and are not sorted; only
     * setCloudNote sorts.
     */
    public NoteListAdapter(Context context, List<HighlightNote> notes) {
        mContext = context;
        if (notes != null) {
            mNotes.addAll(notes);
        }
    }

    public void setNoteChangeListener(PagerChangeListener listener) {
        mListener = listener;
    }

    /**
     * The list is replaced, not added to, and a null note or null part leaves that part out. No
     * redraw is sent, so the caller must call notifyDataSetChanged.
     */
    public void setCloudNote(CloudNote note) {
        mNotes.clear();
        if (note != null && note.highlights != null) {
            mNotes.addAll(note.highlights);
        }
        if (note != null && note.ideas != null) {
            mNotes.addAll(note.ideas);
        }
        // Notes are sorted by style from high to low. For example, styles 5, 9 and 7 come out as
        // 9, 7, 5.
        Collections.sort(mNotes, new Comparator<HighlightNote>() {
            @Override
            public int compare(HighlightNote a, HighlightNote b) {
                return Long.compare(b.style, a.style);
            }
        });
    }

    public int indexOf(HighlightNote note) {
        // Returns -1 when the note is not in the list.
        return mNotes.indexOf(note);
    }

    public void setItem(int position, HighlightNote note) {
        // A position outside the list is ignored.
        if (position >= 0 && position < mNotes.size()) {
            mNotes.set(position, note);
        }
    }

    public void remove(HighlightNote note) {
        mNotes.remove(note);
    }

    @Override
    public int getCount() {
        return mNotes.size();
    }

    @Override
    public Object getItem(int position) {
        return mNotes.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A recycled row is reused as is and a new row is inflated from cloud_note_list_item only
        // when none is given.
        View row = convertView != null ? convertView : View.inflate(mContext, R.layout.cloud_note_list_item, null);
        final HighlightNote note = mNotes.get(position);
        ((TextView) row.findViewById(R.id.note_summary)).setText(note.summary);
        TextView remark = (TextView) row.findViewById(R.id.note_remark);
        remark.setText(note.remark);
        // The remark line is hidden when the remark is null or empty, so a recycled row never
        // keeps an old remark's space.
        remark.setVisibility(note.remark == null || note.remark.length() == 0 ? View.GONE : View.VISIBLE);
        // New listeners are set on every call, so a recycled row reports its current position and
        // note.
        row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onNoteSelected(position, note);
                }
            }
        });
        row.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (mListener != null) {
                    mListener.onNoteDelete(v, note);
                }
                // Returning true uses up the long press, so no tap follows it.
                return true;
            }
        });
        return row;
    }
}

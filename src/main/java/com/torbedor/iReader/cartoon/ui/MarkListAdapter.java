/*
 * Backs the bookmark list view with its own copy of the cartoon's bookmarks. setBookMarks replaces
 * the copy, treating null as empty, and refreshes. Each row reuses a TextView or inflates the
 * chapter row layout, and shows the summary followed by the date.
 */
package com.torbedor.iReader.cartoon.ui;

import android.content.Context;
import android.text.format.DateFormat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.chaozh.iReaderFree.R;
import com.torbedor.iReader.read.Book.BookMark;

import java.util.ArrayList;
import java.util.List;

/** The bookmarks of a cartoon: each row shows where it is and when it was made. */
public class MarkListAdapter extends BaseAdapter {
    private final Context mContext;
    private final String mCartoonId;
    private final ArrayList<BookMark> mMarks = new ArrayList<BookMark>();

    public MarkListAdapter(Context context, String cartoonId) {
        mContext = context;
        mCartoonId = cartoonId;
    }

    public void setBookMarks(List<BookMark> marks) {
        mMarks.clear();
        if (marks != null) {
            mMarks.addAll(marks);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mMarks.size();
    }

    @Override
    public Object getItem(int position) {
        return mMarks.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The bookmark's database id serves as the row id.
        return mMarks.get(position).mID;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView row = convertView instanceof TextView ? (TextView) convertView
                : (TextView) View.inflate(mContext, R.layout.cartoon_chapter_item, null);
        BookMark mark = mMarks.get(position);
        // A null summary becomes empty text; two spaces and the year-month-day date follow.
        row.setText((mark.mSummary == null ? "" : mark.mSummary) + "  " + DateFormat.format("yyyy-MM-dd", mark.mDate));
        return row;
    }
}

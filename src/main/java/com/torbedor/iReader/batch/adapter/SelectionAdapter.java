/*
 * Backs a ListView with one page of chapters, each shown as a CheckedTextView whose mark follows
 * the item's check status on every bind. Status lives on the item, so a tap changes the item and
 * then redraws the whole list. Disabled items are drawn disabled and ignore taps, and the adapter
 * never changes a disabled status.
 */
package com.torbedor.iReader.batch.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;

import com.torbedor.iReader.batch.model.DownloadData;
import com.torbedor.iReader.batch.ui.view.ThreeStateCheckBox;
import com.torbedor.iReader.tools.Util;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of the download selection: a checkable row per chapter (a tap checks or unchecks it;
 * disabled chapters stay as they are).
 */
public class SelectionAdapter<T extends DownloadData> extends BaseAdapter {
    private final Context mContext;
    /**
     * Own copy; the list passed in is not kept.
     */
    private final List<T> mItems = new ArrayList<T>();

    public SelectionAdapter(Context context, List<T> items) {
        mContext = context;
        setData(items);
    }

    public void setData(List<T> items) {
        mItems.clear();
        if (items != null) {
            mItems.addAll(items);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mItems.size();
    }

    @Override
    public T getItem(int position) {
        return mItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses the recycled row only when it is a CheckedTextView; otherwise a new row is made.
        CheckedTextView row = convertView instanceof CheckedTextView ? (CheckedTextView) convertView
                : new CheckedTextView(mContext);
        int pad = Util.dipToPixel(mContext, 14);
        row.setPadding(pad, pad, pad, pad);
        row.setCheckMarkDrawable(android.R.drawable.checkbox_off_background);
        final T item = getItem(position);
        row.setText(item.getChapterName());
        row.setChecked(item.getCheckedStatus() == ThreeStateCheckBox.STATE_CHECKED);
        // The mark is set as a fixed drawable from the checked flag, so it changes only when
        // getView runs again.
        row.setCheckMarkDrawable(row.isChecked() ? android.R.drawable.checkbox_on_background
                : android.R.drawable.checkbox_off_background);
        // A disabled status greys the row out.
        row.setEnabled(item.getCheckedStatus() != ThreeStateCheckBox.STATE_DISABLED);
        row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checked again here because the listener is also set on disabled rows.
                if (item.getCheckedStatus() == ThreeStateCheckBox.STATE_DISABLED) {
                    return;
                }
                item.setCheckStatus(item.getCheckedStatus() == ThreeStateCheckBox.STATE_CHECKED
                        ? ThreeStateCheckBox.STATE_UNCHECKED : ThreeStateCheckBox.STATE_CHECKED);
                // Rebinds every row so the tapped one is drawn with its new mark.
                notifyDataSetChanged();
            }
        });
        return row;
    }
}

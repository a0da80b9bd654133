/*
 * Backs a chapter list view with its own copy of the chapters, which setChapters replaces before
 * refreshing the view. getView binds each recycled or newly inflated TextView to its chapter,
 * colours it by whether its id equals the reading chapter id, and sets a trailing icon from the
 * download status. updateItemView also serves callers that refresh one row's status, and it writes
 * that status onto the chapter so later redraws keep it.
 */
package com.torbedor.iReader.cartoon.ui;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.chaozh.iReaderFree.R;
import com.torbedor.iReader.cartoon.CartoonChapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The chapters of a cartoon: each row shows the chapter's name, the chapter being read stands
 * out, and a downloaded chapter says so. Each row carries its chapter under tag_key.
 */
public class ChapterListAdapter extends BaseAdapter {
    private final Context mContext;
    /**
     * An owned copy: setChapters copies the caller's list, so later changes to that list do not
     * show here.
     */
    private final ArrayList<CartoonChapter> mChapters = new ArrayList<CartoonChapter>();
    private int mReadingChapterId;

    public ChapterListAdapter(Context context, int readingChapterId) {
        mContext = context;
        mReadingChapterId = readingChapterId;
    }

    public void setReadingChapterId(int chapterId) {
        mReadingChapterId = chapterId;
    }

    public void setChapters(List<CartoonChapter> chapters) {
        mChapters.clear();
        mChapters.addAll(chapters);
        notifyDataSetChanged();
    }

    public void reverse() {
        // Reorders the copy in place, so positions and getItem results flip end to end.
        Collections.reverse(mChapters);
    }

    @Override
    public int getCount() {
        return mChapters.size();
    }

    @Override
    public Object getItem(int position) {
        return mChapters.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The chapter id doubles as the row id.
        return mChapters.get(position).chapterId;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view is reused only if it is a TextView; otherwise the row layout is
        // inflated, and its root is cast to TextView.
        TextView row = convertView instanceof TextView ? (TextView) convertView
                : (TextView) View.inflate(mContext, R.layout.cartoon_chapter_item, null);
        CartoonChapter chapter = mChapters.get(position);
        row.setTag(R.id.tag_key, chapter);
        row.setText(chapter.chapterName);
        row.setTextColor(chapter.chapterId == mReadingChapterId ? Color.parseColor("#e8554d") : Color.parseColor("#333333"));
        updateItemView(row, chapter, chapter.downloadStatus);
        return row;
    }

    /** A row shows its chapter's download status (4: downloaded). */
    public void updateItemView(View row, CartoonChapter chapter, int status) {
        chapter.downloadStatus = status;
        ((TextView) row).setCompoundDrawablesWithIntrinsicBounds(0, 0, status == 4 ? R.drawable.icon_downloaded : 0, 0);
    }
}

package com.torbedor.iReader.read.ui;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.torbedor.iReader.JNI.runtime.LayoutCore;
import com.torbedor.iReader.read.Book.BookData;
import com.torbedor.iReader.tools.FILE;

/**
 * The issue menu of a magazine: a bar over the page with the title and the state of the
 * issue being downloaded.
 */
public class ReadMenuHelper {
    public final Activity activity;
    public final LayoutCore layoutCore;
    public final BookData book;
    public TextView titleView;
    public String downloadingPath;

    public ReadMenuHelper(Activity activity, LayoutCore layoutCore, BookData book) {
        this.activity = activity;
        this.layoutCore = layoutCore;
        this.book = book;
    }

    /** Shows the bar again (after the screen was rebuilt). */
    public void restore() {
        if (titleView == null) {
            titleView = new TextView(activity);
            titleView.setBackgroundColor(0xCC000000);
            titleView.setTextColor(0xFFFFFFFF);
            titleView.setGravity(Gravity.CENTER);
            ViewGroup root = (ViewGroup) activity.findViewById(android.R.id.content);
            if (root != null) {
                root.addView(titleView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP));
            }
        }
        titleView.setVisibility(View.VISIBLE);
        refresh();
    }

    /** Shows the magazine's name and, while an issue downloads, its file name. */
    public void refresh() {
        if (titleView == null) {
            return;
        }
        String name = book == null ? "" : book.getBookName();
        titleView.setText(downloadingPath == null ? name : name + " - " + FILE.getNameNoPostfix(downloadingPath));
    }

    /** An issue download made progress (path of the issue), or finished. */
    public void updateDownload(String path) {
        downloadingPath = path != null && FILE.isExist(path) ? null : path;
        refresh();
    }

    public boolean isShowing() {
        return titleView != null && titleView.getVisibility() == View.VISIBLE;
    }

    public void dismiss() {
        if (titleView != null) {
            titleView.setVisibility(View.GONE);
        }
    }

    /** A reader window closed: the bar shows again. */
    public void onWindowDismiss() {
        if (titleView != null) {
            titleView.setVisibility(View.VISIBLE);
        }
    }

    public void release() {
        if (titleView != null && titleView.getParent() instanceof ViewGroup) {
            ((ViewGroup) titleView.getParent()).removeView(titleView);
        }
        titleView = null;
    }
}

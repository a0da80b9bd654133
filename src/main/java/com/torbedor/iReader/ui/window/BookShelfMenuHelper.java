/*
 * Builds the bookshelf's add menu as a vertical column of text rows. Each row passes its fixed id
 * to whichever listener is set when the row is tapped.
 */
package com.torbedor.iReader.ui.window;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chaozh.iReaderFree.R;
import com.torbedor.iReader.tools.Util;

/**
 * The bookshelf's add menu: a small list of entries; a tap passes the entry's id to the listener.
 */
public class BookShelfMenuHelper {
    /**
     * The id sent to the listener when the sort row is tapped.
     */
    public static final int MENU_SORT = 1;

    public interface IBottomClickListener {
        void onClick(int id);
    }

    private final LinearLayout mRootView;
    private IBottomClickListener mListener;

    public BookShelfMenuHelper(Context context) {
        mRootView = new LinearLayout(context);
        mRootView.setOrientation(LinearLayout.VERTICAL);
        // The menu has only this one row; more rows need more addItem calls in this constructor.
        addItem(context, MENU_SORT, R.string.bookshelf_menu_sort);
    }

    private void addItem(Context context, final int id, int textId) {
        TextView item = new TextView(context);
        // 16dp converted to pixels sets the side padding, and half of that is used above and
        // below.
        int padding = Util.dipToPixel2(context, 16);
        item.setPadding(padding, padding / 2, padding, padding / 2);
        item.setGravity(Gravity.CENTER_VERTICAL);
        item.setText(textId);
        item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at click time, so it may be set after construction; a tap
                // with no listener does nothing.
                if (mListener != null) {
                    mListener.onClick(id);
                }
            }
        });
        mRootView.addView(item);
    }

    public void setIBottomClickListener(IBottomClickListener listener) {
        mListener = listener;
    }

    public View getRootView() {
        return mRootView;
    }
}

package com.torbedor.iReader.View.box;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Base of the reader's setting rows (slide text, aliquot rows, vertical menus): a linear layout
 * that builds itself in init, with the colours of its subject and value and its background.
 */
public class ABSPluginView extends LinearLayout {
    public int mBackgroundId;
    public int mSubjectColor;
    public int mValueColor;

    public ABSPluginView(Context context) {
        this(context, null);
    }

    public ABSPluginView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }

    /** Builds the row's views; subclasses read their attributes here. */
    public void init(Context context, AttributeSet attrs, int defStyle) {
    }

    public void setSubjectColor(int subjectColor) {
        mSubjectColor = subjectColor;
    }

    @Override
    public void setBackgroundResource(int resid) {
        mBackgroundId = resid;
        super.setBackgroundResource(resid);
    }

    public int dpToPx(int dp) {
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }
}

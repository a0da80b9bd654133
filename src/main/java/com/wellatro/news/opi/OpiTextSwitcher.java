/*
 * A TextSwitcher that never takes focus and never reports a focused child, plus a factory for text
 * views that cannot become GONE. OpiTextView turns GONE into INVISIBLE, so a hidden child keeps
 * its place in the layout instead of collapsing.
 */
package com.wellatro.news.opi;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextSwitcher;
import android.widget.TextView;

public class OpiTextSwitcher extends TextSwitcher {

    public OpiTextSwitcher(Context context) {
        super(context);
    }

    public OpiTextSwitcher(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public View getFocusedChild() {
        //不向外报告获得焦点的子 View
        return null;
    }

    @Override
    public boolean requestFocus(int direction, Rect previouslyFocusedRect) {
        //不获取焦点
        return false;
    }

    @Override
    public void setText(CharSequence text) {
        super.setText(text);
    }

    public static TextView createTextView(final Context context) {
        return new OpiTextView(context);
    }

    public static class OpiTextView extends TextView {
        public OpiTextView(Context context) {
            super(context);
        }

        public OpiTextView(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        @Override
        public void setVisibility(int visibility) {
            // A caller hiding the view with GONE gets INVISIBLE instead; VISIBLE and INVISIBLE
            // pass through unchanged.
            if (visibility == View.GONE) {
                visibility = View.INVISIBLE;
            }
            super.setVisibility(visibility);
        }
    }
}

/*
 * Builds a row of four equal-width text buttons, one per text size level, numbered 0 to 3 in
 * LEVEL_NAMES order. The constructor marks the level FontSizeManager reports. A tap marks the
 * tapped button as selected and, when a listener is set, reports that button's index; the initial
 * marking does not call the listener.
 */
package com.wellatro.news.ui.share2;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import unnamed.FontSizeManager;

/**
 * The font size picker of the share panel: one button per text size level (small, normal, big,
 * extra big). A click marks that level and tells the listener its number.
 */
public class TextSizeSelector extends LinearLayout {

    public interface OnTextSizeLevelClickListener {
        void onLevelSelected(int level);
    }

    private static final String[] LEVEL_NAMES = {"小", "标准", "大", "特大"};

    private OnTextSizeLevelClickListener listener;

    public TextSizeSelector(Context context) {
        this(context, null);
    }

    public TextSizeSelector(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        for (int i = 0; i < LEVEL_NAMES.length; i++) {
            // A final copy of the index lets each click handler keep its own level.
            final int level = i;
            TextView item = new TextView(context);
            item.setText(LEVEL_NAMES[i]);
            item.setGravity(Gravity.CENTER);
            item.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    select(level);
                    if (listener != null) {
                        listener.onLevelSelected(level);
                    }
                }
            });
            // Width 0 with weight 1 gives the four buttons equal shares of the row's width.
            addView(item, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        select(FontSizeManager.getFontSizeLevel());
    }

    /**
     * May be set at any time; taps before it is set only change the selection.
     */
    public void setOnTextSizeLeveClickListener(OnTextSizeLevelClickListener listener) {
        this.listener = listener;
    }

    /**
     * Selects the child at the level and clears every other; a level with no matching child, e.g.
     * 4 or -1, leaves none selected.
     */
    private void select(int level) {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setSelected(i == level);
        }
    }
}

/*
 * Rebuilds a horizontal row of equal-width text buttons from the base class's item values each
 * time show is called. The first, last and middle buttons each get their own text colour and
 * background, and every button gets the shared click listener. The colour and background setters
 * only store values, so they take effect at the next show.
 */
package com.torbedor.iReader.ui.extension.view;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.torbedor.iReader.ui.view.widget.base.BaseGroupButton;

/**
 * A row of dialog buttons (left, middle..., right) that act on a press and keep no selection.
 */
public class GroupButtonUnSelected extends BaseGroupButton {

    public int colorRes;
    /**
     * -1 means no colour of its own for that position, so the button falls back to colorRes.
     */
    public int colorLeft = -1;
    public int colorMiddle = -1;
    public int colorRight = -1;
    public int bgLeft;
    public int bgRight;
    public int bgMiddle;

    public GroupButtonUnSelected(Context context) {
        super(context);
        container = new LinearLayout(context);
        addView(container, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public void setColor(int colorRes) {
        this.colorRes = colorRes;
    }

    public void setColorLeft(int colorRes) {
        colorLeft = colorRes;
    }

    public void setColorMiddle(int colorRes) {
        colorMiddle = colorRes;
    }

    public void setColorRight(int colorRes) {
        colorRight = colorRes;
    }

    public void setBackgroundID(int left, int right, int middle) {
        bgLeft = left;
        bgRight = right;
        bgMiddle = middle;
    }

    /** Lays the buttons out, one per item value (its text). */
    @Override
    public void show(int baseCount) {
        // Old buttons are dropped so repeated calls rebuild the row instead of adding to it.
        container.removeAllViews();
        int count = itemValues == null ? 0 : itemValues.length;
        nameValues = new CharSequence[count];
        for (int i = 0; i < count; i++) {
            CompoundButton_EX button = new CompoundButton_EX(getContext());
            nameValues[i] = String.valueOf(itemValues[i]);
            button.setText(nameValues[i]);
            boolean left = i == 0;
            // With one item, the only button counts as left, not right.
            boolean right = i == count - 1 && count > 1;
            // Example: with three items, index 1 is neither left nor right, so it takes
            // colorMiddle if set and colorRes otherwise; a result of 0 leaves the default text
            // colour.
            int color = left && colorLeft != -1 ? colorLeft : right && colorRight != -1 ? colorRight
                    : !left && !right && colorMiddle != -1 ? colorMiddle : colorRes;
            if (color != 0) {
                // Resource ids (0x7f......) are looked up; other values are colours.
                button.setTextColor((color >>> 24) == 0x7F ? getResources().getColor(color) : color);
            }
            int bg = left ? bgLeft : right ? bgRight : bgMiddle;
            if (bg != 0) {
                button.setBackgroundResourceId(bg);
            }
            button.setOnClickListener(clickListener);
            container.addView(button, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
    }
}

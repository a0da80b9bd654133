/*
 * Builds, in code, a vertical bar with a 6 dp shadow divider above a 50 dp delete button.
 * setDeleteCount stores the count and refreshes the button. At zero it disables the button and
 * shows a plain label; any positive count enables it and formats the count into the label.
 */
package com.torbedor.iReader.batch.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.StateListDrawable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chaozh.iReaderFree.R;
import com.torbedor.iReader.tools.Util;

import unnamed.ColorUtil;

public class DeleteView extends LinearLayout {

    public Context context;
    public View divider;
    public TextView deleteButton;

    public DeleteView(Context context) {
        this(context, null);
    }
    public DeleteView(Context context, AttributeSet attrs) {
       this(context, attrs, 0);
    }
    public DeleteView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;
        setOrientation(VERTICAL);
        // Sets its own layout params, matching the parent's width and wrapping its height.
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        setLayoutParams(params);
        divider = new View(context);
        divider.setLayoutParams(new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                Util.dipToPixel(context, 6)));
        divider.setBackgroundDrawable(ContextCompat.getDrawable(context, R.drawable.local_book_bottom_layer));

        deleteButton = new TextView(context);
        deleteButton.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                Util.dipToPixel(context, 50)));
        deleteButton.setGravity(Gravity.CENTER);
        // This text stays until the first setDeleteCount call replaces it.
        deleteButton.setText("删除（6）");
        deleteButton.setTextSize(16.0f);
        StateListDrawable stateListDrawable = new StateListDrawable();
        // States are matched in order, and the empty state set matches anything. So the lighter
        // colour applies only while the button is enabled and pressed, and the default colour
        // applies in every other state.
        stateListDrawable.addState(new int[]{android.R.attr.state_enabled, android.R.attr.state_pressed},
                new ColorDrawable(Color.parseColor("#f3f3f3")));
        stateListDrawable.addState(new int[] {},
                new ColorDrawable(Color.parseColor("#FCFCFC")));
        deleteButton.setBackgroundDrawable(stateListDrawable);
        // Text colours come from the accent colour plus variants at 0.5 and 0.35 alpha, passed for
        // the pressed and disabled states.
        int colorPrimary = getResources().getColor(R.color.colorAccent);
        int pressedColor = ColorUtil.withAlpha(colorPrimary, 0.5f);
        int disabledColor = ColorUtil.withAlpha(colorPrimary, 0.35f);
        deleteButton.setTextColor(Util.createColorStateList(colorPrimary, pressedColor, disabledColor));
        addView(divider);
        addView(deleteButton);
    }
    public int deleteCount;

    public int getDeleteCount() {
        return deleteCount;
    }

    public void setDeleteCount(int count) {
        // A negative count is ignored, keeping the previous count and label.
        if (count < 0) {
            return;
        }
        deleteCount = count;
        String deleteStr;
        if (count == 0) {
            deleteStr = context.getString(R.string.download_menu_delete);
            deleteButton.setEnabled(false);
        } else {
            deleteButton.setEnabled(true);
            // The count is inserted into the resource pattern with String.format; for a count of
            // 3, the pattern's format slot receives 3.
            deleteStr = String.format(context.getString(R.string.download_delete), count);
        }
        deleteButton.setText(deleteStr);
    }
}

/*
 * Builds a horizontal strip of text buttons, one for each Aliquot handed to setMenus, and sends a
 * tap to the listener together with the tapped item. setMenus can be called again, and each call
 * rebuilds the whole strip.
 */
package com.torbedor.iReader.View.box;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torbedor.iReader.View.box.listener.AliquotListener;
import com.torbedor.iReader.tools.Util;

import java.util.ArrayList;

/**
 * A row of equal buttons (one per Aliquot); a tap tells the listener which one.
 */
public class AliquotLinearLayout_EX extends LinearLayout {
    private AliquotListener mListener;

    public AliquotLinearLayout_EX(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
    }

    public AliquotLinearLayout_EX(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setListener(AliquotListener listener) {
        mListener = listener;
    }

    /** One button per item; the selected index is marked (selected state). */
    public void setMenus(ArrayList<Aliquot> items, int selected, boolean showSelected) {
        // Clears the buttons of any earlier call, so a second setMenus replaces the strip instead
        // of adding to it.
        removeAllViews();
        // 12 dp turned into pixels, used as padding on all four sides of each button.
        int pad = Util.dipToPixel(getContext(), 12);
        for (int i = 0; i < items.size(); i++) {
            final Aliquot item = items.get(i);
            TextView button = new TextView(getContext());
            button.setText(item.mContent);
            button.setGravity(Gravity.CENTER);
            button.setPadding(pad, pad, pad, pad);
            // Marks a button only when showSelected is true. With selected=2 and showSelected
            // false, no button is marked, and an index outside 0..size-1 marks none either.
            button.setSelected(showSelected && i == selected);
            button.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // mListener is read at tap time, so it may be set before or after setMenus;
                    // while it is null, taps are ignored.
                    if (mListener != null) {
                        mListener.onAliquotSelected(v, item);
                    }
                }
            });
            // Zero width with weight 1 shares the row evenly: three items each get a third.
            addView(button, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        }
    }
}

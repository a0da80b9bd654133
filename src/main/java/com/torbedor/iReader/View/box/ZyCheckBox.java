/*
 * A CheckBox that starts with a fixed check drawable and forces that same drawable, whatever is
 * passed to setButtonDrawable, when a brand check or a board-name match succeeds.
 */
package com.torbedor.iReader.View.box;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.CheckBox;

import com.chaozh.iReaderFree.R;
import com.torbedor.iReader.tools.Util;

public class ZyCheckBox extends CheckBox
{
    public ZyCheckBox(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        setButtonDrawable(getResources().getDrawable(R.drawable.button_check_sony));
    }

    public ZyCheckBox(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        setButtonDrawable(getResources().getDrawable(R.drawable.button_check_sony));
    }

    public ZyCheckBox(Context context)
    {
        super(context);
        setButtonDrawable(getResources().getDrawable(R.drawable.button_check_sony));
    }

    public void setButtonDrawable(Drawable d)
    {
        // On matching devices the argument is discarded, and the fixed drawable is sized to its
        // minimum width and height before it is set.
        if (Util.isBrandAndLowerAndroid50("sony") || (Build.BOARD.equalsIgnoreCase("Lenovo A3860")))
        {
            d = getResources().getDrawable(R.drawable.button_check_sony);
            d.setBounds(0, 0, d.getMinimumWidth(), d.getMinimumHeight());
        }
        super.setButtonDrawable(d);
    }
}

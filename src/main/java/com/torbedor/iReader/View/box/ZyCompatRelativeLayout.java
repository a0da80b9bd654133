/*
 * A RelativeLayout that reads a background drawable from its XML attributes. When
 * Util.isBrandAndLowerAndroid50 reports true for the given brand, it uses that drawable in place
 * of any background set later.
 */
package com.torbedor.iReader.View.box;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.chaozh.iReaderFree.R;
import com.torbedor.iReader.tools.Util;

public class ZyCompatRelativeLayout extends RelativeLayout
{
    /**
     * Null when the attribute is absent from the XML.
     */
    public Drawable bgDrawable;
    
    public ZyCompatRelativeLayout(Context context)
    {
        super(context);
    }

    public ZyCompatRelativeLayout(Context context, AttributeSet attrs)
    {
        this(context, attrs, -1);
    }

    public ZyCompatRelativeLayout(Context context, AttributeSet attrs,
            int defStyle)
    {
        super(context, attrs, defStyle);
        
        TypedArray typedArray = context.obtainStyledAttributes(attrs,R.styleable.SettingPreferenceItem, defStyle, 0);
        bgDrawable = typedArray.getDrawable(R.styleable.SettingPreferenceItem_ireader_v1_preferenceItemBg);
        typedArray.recycle();
    }

    @Override
    public void setBackgroundDrawable(Drawable background)
    {
        // On matching devices a call made when no attribute drawable exists is ignored, which
        // keeps the current background. Otherwise, on those devices, the attribute drawable
        // replaces the argument, so the passed background never shows.
        if (Util.isBrandAndLowerAndroid50("vivo") && bgDrawable == null)
        {
            return;
        }
        if (Util.isBrandAndLowerAndroid50("vivo"))
        {
            if (bgDrawable != null)
            {
                super.setBackgroundDrawable(bgDrawable);
            }
        }
        else
        {
            super.setBackgroundDrawable(background);
        }
    }

}

/*
 * A TextView whose color and size setters substitute values read from XML attributes on devices
 * where Util.isBrandAndLowerAndroid50 reports true for the given brand.
 */
package com.torbedor.iReader.View.box;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.TextView;

import com.chaozh.iReaderFree.R;
import com.torbedor.iReader.tools.Util;

public class ZyCompatTextView extends TextView
{
    /**
     * Zero is the default when the attribute is absent and means no color override; vivoTextSize
     * treats zero the same way.
     */
    public int vivoTextColor = 0;
    public float vivoTextSize = 0;
    public ZyCompatTextView(Context context)
    {
        super(context);
    }

    public ZyCompatTextView(Context context, AttributeSet attrs)
    {
        this(context, attrs, -1);
    }

    public ZyCompatTextView(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.obtainStyledAttributes(attrs,
                R.styleable.SettingPreferenceItemTextView, defStyleAttr, 0);
        vivoTextColor = typedArray.getColor(
                R.styleable.SettingPreferenceItemTextView_ireader_v1_preferenceTextColor, 0);
        // Read as a pixel size, then passed on by setTextSize with whatever unit the caller gave.
        vivoTextSize = typedArray.getDimensionPixelSize(
                R.styleable.SettingPreferenceItemTextView_ireader_v1_preferenceTextSize, 0);
        typedArray.recycle();
    }
    
    /**
     * Goes straight to the superclass, skipping the override below, so the given color applies on
     * every device.
     */
    public void setTextColorInternal(int color) 
    {
    	super.setTextColor(color);
	}

	@Override
    public void setTextColor(int color)
    {
        if (Util.isBrandAndLowerAndroid50("vivo")
                && vivoTextColor != 0)
        {
            color = vivoTextColor;
        }
        super.setTextColor(color);
    }
    
    @Override
	public void setTextSize(int unit, float size)
	{
		if (Util.isBrandAndLowerAndroid50("vivo")
				&& vivoTextSize != 0)
		{
			size = vivoTextSize;
		}
		super.setTextSize(unit, size);
	} 
    
    @Override
    public void setTextColor(ColorStateList colors)
    {
        // On matching devices a color list is replaced by the single override color, which drops
        // its state-dependent colors.
        if (Util.isBrandAndLowerAndroid50("vivo") 
                && vivoTextColor != 0)
        {
            super.setTextColor(vivoTextColor);
        }
        else
        {
            super.setTextColor(colors);
        }
    }
}

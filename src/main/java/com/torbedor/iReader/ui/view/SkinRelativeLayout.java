/*
 * RelativeLayout that, when measured at exactly the display height, reduces its height by
 * Util.getMZSmartBarHeight before normal measuring; otherwise it measures unchanged.
 */
package com.torbedor.iReader.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.torbedor.iReader.app.DeviceInfor;
import com.torbedor.iReader.tools.Util;

public class SkinRelativeLayout extends RelativeLayout {

    public SkinRelativeLayout(Context context, AttributeSet attrs,
            int defStyle) {
        super(context, attrs, defStyle);
        initSkin(context);
    }

    public SkinRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initSkin(context);
    }

    public SkinRelativeLayout(Context context) {
        super(context);
        initSkin(context);
    }

    private void initSkin(Context context) {
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = MeasureSpec.getSize(heightMeasureSpec);
        int realHeight = DeviceInfor.DisplayHeight();//获得真实高度
        // Example: with a display height of 1920 and a bar of 96, the new spec is 1824; an
        // incoming height of 1800 passes through untouched.
        if (height == realHeight) {//高度等于屏幕高度时，减去SmartBar高度
            // The mode becomes EXACTLY even when the incoming spec was AT_MOST.
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height - Util.getMZSmartBarHeight(), MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}

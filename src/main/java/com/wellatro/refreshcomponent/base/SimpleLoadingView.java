/*
 * A frame layout whose entire content comes from inflating refresh_simple_loading_view_layout into
 * itself in every constructor; because attachToRoot is true, the inflated views become its direct
 * children.
 */
package com.wellatro.refreshcomponent.base;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import com.wellatro.nightmode.widget.YdFrameLayout;
import com.wellatro.refreshcomponent.R;

public class SimpleLoadingView extends YdFrameLayout {

    public SimpleLoadingView(Context context) {
        super(context);
        init();
    }

    public SimpleLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SimpleLoadingView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public final void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.refresh_simple_loading_view_layout, this, true);
    }
}

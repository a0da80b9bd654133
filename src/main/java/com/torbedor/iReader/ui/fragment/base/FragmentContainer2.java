package com.torbedor.iReader.ui.fragment.base;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Plain frame that holds a fragment's view.
 */
public class FragmentContainer2 extends FrameLayout {

    public FragmentContainer2(Context context) {
        super(context);
    }

    /** Puts the view (which must have no parent) into a new container filling it. */
    public static FragmentContainer2 wrap(View view) {
        FragmentContainer2 container = new FragmentContainer2(view.getContext());
        container.addView(view, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        return container;
    }
}

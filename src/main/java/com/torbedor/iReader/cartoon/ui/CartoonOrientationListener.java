package com.torbedor.iReader.cartoon.ui;

import android.content.Context;
import android.view.OrientationEventListener;

/**
 * On notch screens: when the phone turns, the page padding moves away from the notch side.
 */
public class CartoonOrientationListener extends OrientationEventListener {
    private final ActivityCartoon mActivity;
    private int mLastQuarter = -1;

    public CartoonOrientationListener(ActivityCartoon activity, Context context, int rate) {
        super(context, rate);
        mActivity = activity;
    }

    @Override
    public void onOrientationChanged(int orientation) {
        if (orientation == ORIENTATION_UNKNOWN) {
            return;
        }
        int quarter = ((orientation + 45) / 90) % 4;
        if (quarter != mLastQuarter) {
            mLastQuarter = quarter;
            mActivity.refreshLayoutPadding();
        }
    }
}

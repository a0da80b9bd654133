package com.torbedor.iReader.cartoon.ui;

import android.view.View;

import com.torbedor.iReader.DB.SPHelper;

import com.torbedor.iReader.ui.window.WindowMenu_Bar;

/**
 * A menu entry with a red point was shown: the point is recorded as seen (it shows once).
 */
public class RedPointListener implements WindowMenu_Bar.IRedPointListener {
    public RedPointListener(ActivityCartoon activity) {
    }

    @Override
    public void onViewShow(int type, View view) {
        SPHelper.getInstance().setBoolean("cartoon_red_point_seen_" + type, true);
    }
}

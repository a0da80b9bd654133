package com.torbedor.iReader.cartoon.ui;

import android.view.View;

import com.chaozh.iReaderFree.R;
import com.torbedor.iReader.ui.window.WindowPdfReadMore;

/**
 * The cartoon settings window: page turning left-right (pager) or up-down (scrolling), turning the
 * screen; the window closes after a choice.
 */
public class MoreMenuClickListener implements View.OnClickListener {
    private final ActivityCartoon mActivity;

    public MoreMenuClickListener(ActivityCartoon activity, WindowPdfReadMore window) {
        mActivity = activity;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.turn_left_right_ll) {
            mActivity.applyPageTurnMode(true);
        } else if (id == R.id.turn_up_down_ll) {
            mActivity.applyPageTurnMode(false);
        } else if (id == R.id.adjust_screen_ll) {
            mActivity.toggleOrientation();
        }
    }
}

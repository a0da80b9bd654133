package unnamed;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;

/**
 * Lets a scrollable title text scroll itself: while it is touched, its parents don't take the
 * touch.
 */
public class TitleTouchListener implements View.OnTouchListener {
    private final Activity mActivity;

    public TitleTouchListener(Activity activity) {
        mActivity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (v.getParent() != null) {
            boolean up = event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL;
            v.getParent().requestDisallowInterceptTouchEvent(!up);
        }
        return false;
    }
}

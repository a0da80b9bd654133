package com.torbedor.iReader.read.ui;

import android.os.Build;
import android.view.GestureDetector;
import android.view.MotionEvent;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.torbedor.iReader.JNI.runtime.LayoutCore;
import com.torbedor.iReader.JNI.ui.JNIEventCallback;
import com.torbedor.iReader.JNI.ui.JNITokenLoader;
import com.torbedor.iReader.app.GlobalObserver;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.fragment.base.BaseFragment;
import com.torbedor.iReader.ui.presenter.BookPresenter;

// Touch and gesture handling: raw touch input is forwarded to the native layout engine
// before and after the platform gesture detector runs.
@NBSInstrumented
public class BookBrowserFragment extends BaseFragment<BookPresenter> implements JNIEventCallback, JNITokenLoader
        , GlobalObserver.EpubFontSwitchObserver, InsertAdListener {

    public boolean stateFlag;
    public LayoutCore layoutCore;
    public BookView bookView2;

    public class GestureListener extends GestureDetector.SimpleOnGestureListener {

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            // The platform may pass a null first event, for example when the down event was not
            // seen; the gesture is then reported as unhandled without touching layoutCore.
            if (e1 == null || e2 == null) return false;

            // Coordinates are truncated to int for the native call; a true result consumes the
            // fling, otherwise the default handling applies.
            if (layoutCore.onFliping((int) e1.getX(), (int) e1.getY(), (int) e2.getX(), (int) e2.getY(),
                    velocityX, velocityY))
                return true;

            return super.onFling(e1, e2, velocityX, velocityY);
        }

        @Override
        public void onLongPress(MotionEvent e) {
            if (e == null) return;

            if (layoutCore.onLongPress((int) e.getX(), (int) e.getY())) return;
            super.onLongPress(e);
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            if (e1 == null || e2 == null) return false;
            if (layoutCore.onScroll((int) e1.getX(), (int) e1.getY(), (int) e2.getX(), (int) e2.getY(),
                    distanceX, distanceY)) {
                return true;
            }
            return super.onScroll(e1, e2, distanceX, distanceY);
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            if (e == null) return false;
            if (layoutCore.onSingleTap((int) e.getX(), (int) e.getY())) {
                return true;
            }
            return super.onSingleTapUp(e);
        }
    }

    /**
     * Uses the fragment's activity as context, so an instance is only constructed while the
     * fragment is attached.
     */
    public class TouchDetector extends GestureDetector {

        public TouchDetector(GestureDetector.OnGestureListener listener) {
            super(getActivity(), listener);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            if (event == null) return false;

            int binderEventAction = Util.getJNIMotionEventAction(event);
            int x = (int) event.getX();
            int y = (int) event.getY();
            int x1 = x;
            int y1 = y;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                // On ICE_CREAM_SANDWICH and later, x1 and y1 are the raw coordinates shifted by
                // the offset from getViewOffset for bookView2; on older versions they equal x and
                // y.
                x1 = (int) (x + getViewOffset(BookBrowserFragment.this, bookView2, true));
                y1 = (int) (y + getViewOffset(BookBrowserFragment.this, bookView2, false));
            }
            // native engine gets the event before the gesture detector
            boolean handle2b = layoutCore.onTouchEventBeforeGST(x, y, x1, y1, binderEventAction);
            // A true result from the pre-pass ends the event here, so the platform gesture
            // detector never sees it and no fling, scroll, long press or tap callback fires for
            // it.
            if (handle2b) return true;

            boolean handleGST = false;
            try {
                // An exception thrown by the platform detector is logged and counted as not
                // handled, so the event still reaches onTouchEventAfterGST instead of escaping.
                handleGST = super.onTouchEvent(event);//手势事件回调 gesture
            } catch (Exception e) {
                LOG.e(e);
            }

            if (handleGST) {
                return true;
            }
            // not consumed by the gesture detector: hand it back to the native engine
            layoutCore.onTouchEventAfterGST(x, y, x1, y1, binderEventAction);

            // Returns false even after the post-pass, so callers treat the event as unconsumed.
            return false;
        }
    }

}

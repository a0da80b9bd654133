package unnamed;

import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;

/**
 * A long press of a chosen length: the listener runs once the view has been held down that long,
 * and not if the finger is lifted or moved off before.
 */
public class LongPressHelper {

    public static void setLongClick(final Handler handler, final View view, final long delayMillis,
                                    final View.OnLongClickListener listener) {
        final Runnable fire = new Runnable() {
            @Override
            public void run() {
                listener.onLongClick(view);
            }
        };
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getActionMasked()) {
                    case MotionEvent.ACTION_DOWN:
                        handler.postDelayed(fire, delayMillis);
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        handler.removeCallbacks(fire);
                        break;
                    case MotionEvent.ACTION_MOVE:
                        if (event.getX() < 0 || event.getY() < 0
                                || event.getX() > v.getWidth() || event.getY() > v.getHeight()) {
                            handler.removeCallbacks(fire);
                        }
                        break;
                    default:
                        break;
                }
                return true;
            }
        });
    }
}

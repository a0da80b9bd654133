/*
 * Lets a pull-to-refresh container take a gesture only when the finger moves steeply enough. The
 * first two ACTION_MOVE events after a reset store a start and an end point in hp and the ratio
 * |dy|/|dx| in tan_condition. Interception needs both the parent's consent and a ratio above
 * tan_threshold, and a gesture's end in either touch method restores collectTime and
 * tan_condition.
 */
package android.support.extend.swipeRefreshLayout;

import android.content.Context;
import android.support.v4.view.MotionEventCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class NumbSwipeRefreshLayout extends MultiSwipeRefreshLayout{
    public static final int FULL_ANGEL = 360;
    public static final String TAG = "NestScrollSwipeRefreshLayout";

    public final static float tan_default = -1f;
    /**
     * Slope limit: 1 means the path must be steeper than 45 degrees for the gesture to be taken.
     */
    public float tan_threshold = 1f;
    public final static int time_default = 2;
    public float[][] hp = new float[][]{{tan_default, tan_default},{tan_default, tan_default}};
    /**
     * Moves still to sample in this gesture; counts from 2 down to 0 and stays at 0 until a reset.
     */
    public int collectTime = time_default;
    public float tan_condition = tan_default;
    /**
     * Simple constructor to use when creating a SwipeRefreshLayout from code.
     *
     * @param context
     */
    public NumbSwipeRefreshLayout(Context context) {
        super(context);
    }

    /**
     * Constructor that is called when inflating SwipeRefreshLayout from XML.
     *
     * @param context
     * @param attrs
     */
    public NumbSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        final int action = MotionEventCompat.getActionMasked(ev);
        int historySize = ev.getHistorySize();
        boolean superEat = super.onInterceptTouchEvent(ev);

        switch (action){
            case MotionEvent.ACTION_MOVE: {
                if(collectTime != 0){
                    collectTime--;
                }else{
                    break;
                }
                if(collectTime == 1){
                    if(historySize == 0){
                        hp[0][0] = ev.getX();
                        hp[0][1] = ev.getY();
                    }else{
                        // Uses the oldest batched sample of the first move, so the start point is
                        // as early as that event allows.
                        hp[0][0] = ev.getHistoricalX(0, 0);
                        hp[0][1] = ev.getHistoricalY(0, 0);
                    }
                }else if(collectTime == 0){
                    hp[1][0] = ev.getX();
                    hp[1][1] = ev.getY();
                    // Example: start (100, 100) and end (110, 130) give 30 / 10 = 3, so the
                    // gesture is taken; a zero dx gives Infinity (taken) and no movement at all
                    // gives NaN (never taken).
                    tan_condition = Math.abs(hp[0][1] - hp[1][1])/Math.abs(hp[0][0] - hp[1][0]);
                }
            }
                break;
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP: {
                tan_condition = tan_default;
                collectTime = time_default;
            }
            default:
                break;
        }

        // 只有滑动方向足够陡（纵向为主）时才拦截
        if(superEat){
            // Until the second move has been sampled tan_condition is -1, so nothing is
            // intercepted before then.
            return tan_condition > tan_threshold;
        }else{
            return false;
        }

    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        final int action = MotionEventCompat.getActionMasked(ev);
        switch (action) {
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                // Once the gesture is intercepted, later events arrive here instead of
                // onInterceptTouchEvent, so its end must be reset here as well.
                tan_condition = tan_default;
                collectTime = time_default;
                break;
        }
        return super.onTouchEvent(ev);
    }
}

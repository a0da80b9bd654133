/*
 * A frame layout that inflates the FAQ layout into itself and reports a tap anywhere on it to one
 * optional listener. The animation field is shared by cancelAnimation and the setVisibility
 * override. Hiding the view by either INVISIBLE or GONE stops and drops any animation held there.
 */
package com.wellatro.news.livestreamfaqs;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.R;

@NBSInstrumented
public class LiveStreamFAQsView extends FrameLayout implements View.OnClickListener {
    private Animation animation = null;
    private int visibilityState = 0;
    private int pendingState = 0;
    private OnFAQsViewClickListener faqClickListener = null;

    public LiveStreamFAQsView(Context context) {
        super(context);
        initView();
    }

    public LiveStreamFAQsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public LiveStreamFAQsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public LiveStreamFAQsView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView();
    }

    /**
     * Every constructor ends here. Whichever one the inflater picks, the layout is added as this
     * view's children and the view listens to its own clicks.
     */
    private void initView() {
        inflate(getContext(), R.layout.live_faq_layout, this);
        setOnClickListener(this);
        visibilityState = 0;
        pendingState = 0;
    }

    public void setOnFAQsViewClickListener(OnFAQsViewClickListener listener) {
        faqClickListener = listener;
    }

    /**
     * Does nothing when no animation is held. Otherwise it stops the animation, detaches it from
     * the view and drops the reference, so a second call is a no-op.
     */
    public void cancelAnimation() {
        if (animation != null) {
            animation.cancel();
            clearAnimation();
            animation = null;
        }
    }

    /**
     * Wrapped in click-tracing enter/exit calls. With no listener set, the tap is only traced. The
     * listener always receives this view, not the child that was tapped.
     */
    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        if (faqClickListener != null) {
            faqClickListener.onClick(this);
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    /**
     * super runs first so the new visibility always applies. Only VISIBLE leaves a running
     * animation alone.
     */
    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        if (visibility != View.VISIBLE) {
            cancelAnimation();
        }
    }

    /**
     * Callback for taps anywhere on the FAQ view.
     */
    public interface OnFAQsViewClickListener {
        public void onClick(LiveStreamFAQsView view);
    }
}

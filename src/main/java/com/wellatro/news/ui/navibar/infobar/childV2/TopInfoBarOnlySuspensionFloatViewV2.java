/*
 * Hosts a SuspensionFloatView in the top bar and hands it to the RedEnvelopeManager singleton.
 * init shows and configures the float view right away. A sticky RedEnvelopeShowEvent, delivered on
 * registration if one was posted earlier, shows it again and is then removed so it is handled
 * once. Each time the view is shown, it registers a red-envelope lifecycle observer on the host
 * context, at most once per instance and only when that context is a LifecycleOwner.
 */
package com.wellatro.news.ui.navibar.infobar.childV2;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.lifecycle.LifecycleOwner;

import com.wellatro.news.excitationv2.manager.RedEnvelopeManager;
import com.wellatro.news.excitationv2.manager.RedEnvelopeResumeAndPauseLifeCycle;
import com.wellatro.news.ui.navibar.homebottom.BottomTabType;
import com.wellatro.news.ui.suspension.SuspensionFloatView;
import com.wellatro.nightmode.widget.YdFrameLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.RedEnvelopeShowEvent;

public class TopInfoBarOnlySuspensionFloatViewV2 extends YdFrameLayout {
    /**
     * Created lazily by showFloatView; once it is non-null the observer is known to be registered,
     * which blocks duplicates.
     */
    public RedEnvelopeResumeAndPauseLifeCycle lifeCycle;
    public SuspensionFloatView floatView;

    public TopInfoBarOnlySuspensionFloatViewV2(Context context) {
        super(context);
        init();
    }

    public TopInfoBarOnlySuspensionFloatViewV2(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TopInfoBarOnlySuspensionFloatViewV2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * showFloatView runs before the setters below, so the manager is handed the view before its
     * close button is hidden and its type, time limit and dot page are set.
     */
    public final void init() {
        LayoutInflater.from(getContext()).inflate(2131560166, this);
        this.floatView = (SuspensionFloatView) findViewById(2131365571);
        this.floatView = (SuspensionFloatView) findViewById(2131365571);
        showFloatView();
        this.floatView.hideCloseButton();
        this.floatView.setTreatType(BottomTabType.HOME_PAGE.getValue());
        this.floatView.setMaxTime(300000);
        this.floatView.setDotPage(17);
    }

    @Override
    // android.view.View
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Because the subscriber is sticky, registering here delivers a RedEnvelopeShowEvent that
        // was posted while the view was detached.
        EventBus.getDefault().register(this);
    }

    @Override
    // android.view.View
    public void onDetachedFromWindow() {
        EventBus.getDefault().unregister(this);
        super.onDetachedFromWindow();
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEventMainThread(RedEnvelopeShowEvent event) {
        showFloatView();
        // Removing the sticky event keeps later registrations, such as another instance attaching,
        // from replaying it.
        EventBus.getDefault().removeStickyEvent(event);
    }

    public final void showFloatView() {
        this.floatView.setVisibility(View.VISIBLE);
        // Observe the host lifecycle once so the red envelope pauses and resumes with it.
        if ((getContext() instanceof LifecycleOwner) && this.lifeCycle == null) {
            this.lifeCycle = new RedEnvelopeResumeAndPauseLifeCycle(getContext());
            ((LifecycleOwner) getContext()).getLifecycle().addObserver(this.lifeCycle);
        }
        // attach runs on every call, from init and from each event, even after the observer
        // already exists.
        RedEnvelopeManager.Companion.getInstance().attach(getContext(), this.floatView);
    }
}

/*
 * Switch entry that shows the current network type as a toast every 10 seconds while it is
 * checked. Turning it on posts a self-reposting runnable on the inherited mSwitchButton, and
 * turning it off removes the pending post. In provideContentView it registers as a lifecycle
 * observer of the hosting context. ON_RESUME then restarts the chain if the switch is checked, and
 * ON_DESTROY stops it.
 */
package com.wellatro.news.test.module.network;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

import com.wellatro.customwidgets.button.YdSwitchButton;
import com.wellatro.news.test.module.SwitchableTest;

import unnamed.NetworkUtil;
import unnamed.ToastUtil;

public class NetworkDetectTest extends SwitchableTest implements LifecycleObserver {
    private static final long serialVersionUID = -1010584222226147541L;
    /**
     * Each run shows one toast and then reposts itself with a delay of 10 * 1000 = 10,000 ms. The
     * chain continues until removeCallbacks drops the pending post.
     */
    private final Runnable mDetectNetworkRunnable = new Runnable() {
        @Override
        public void run() {
            ToastUtil.showToast("networkType is " + NetworkUtil.getNetworkType(), true);
            mSwitchButton.postDelayed(this, 10 * 1000);
        }
    };

    @NonNull
    @Override
    public String id() {
        return "Hybrid remote";
    }

    @NonNull
    @Override
    public String name() {
        return "网络类型监测（间隔10s）";
    }

    @Override
    public void onCheckChange(YdSwitchButton switchButton, boolean isChecked) {
        if (isChecked) {
            // post runs the first check on the next pass of the message queue instead of waiting
            // the full 10 seconds.
            mSwitchButton.post(mDetectNetworkRunnable);
        } else {
            mSwitchButton.removeCallbacks(mDetectNetworkRunnable);
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        // Removing the pending post on destroy keeps the repeating toast from running after the
        // hosting screen is gone.
        mSwitchButton.removeCallbacks(mDetectNetworkRunnable);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void onResume() {
        // On every resume this clears any pending chain before posting, so only one chain runs
        // while checked.
        if (isChecked()) {
            mSwitchButton.removeCallbacks(mDetectNetworkRunnable);
            mSwitchButton.post(mDetectNetworkRunnable);
        }
    }

    @Override
    public View provideContentView(Context context, ViewGroup viewGroup) {
        View view = super.provideContentView(context, viewGroup);
        // Only a context that is a LifecycleOwner gets the observer; otherwise no lifecycle events
        // reach this entry, and only turning the switch off stops the chain.
        if (context instanceof LifecycleOwner) {
            LifecycleOwner lifecycleOwner = (LifecycleOwner) context;
            lifecycleOwner.getLifecycle().addObserver(this);
        }
        return view;
    }
}

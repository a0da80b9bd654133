package com.torbedor.iReader.ui.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentContainer;
import androidx.fragment.app.FragmentHostCallback;
import androidx.fragment.app.FragmentManager;

import com.torbedor.iReader.tools.LOG;

import java.lang.reflect.Method;

/**
 * The fragment host (context, handler, inflater) of a channel page's fragment, built by the channel pager, which is driven by hand
 * instead of through a FragmentManager.
 */
public class ChannelHost extends FragmentHostCallback<Object> {

    public final ChannelPagerAdapter owner;
    public final Context context;

    public ChannelHost(ChannelPagerAdapter owner, Context context, Handler handler, int windowAnimations) {
        super(context, handler == null ? new Handler(Looper.getMainLooper()) : handler, windowAnimations);
        this.owner = owner;
        this.context = context;
    }

    /** Attaches the child fragment manager of a fragment the pager gave this host to, as a FragmentManager's attach does first. */
    public void attachChildren(Fragment fragment) {
        try {
            Method container = Fragment.class.getDeclaredMethod("createFragmentContainer");
            Method attach = FragmentManager.class.getDeclaredMethod("attachController", FragmentHostCallback.class, FragmentContainer.class, Fragment.class);
            container.setAccessible(true);
            attach.setAccessible(true);
            attach.invoke(fragment.getChildFragmentManager(), this, container.invoke(fragment), null);
        } catch (Exception e) {
            LOG.e(e);
        }
    }

    @Override
    public Object onGetHost() {
        return owner;
    }

    @Override
    public LayoutInflater onGetLayoutInflater() {
        // a copy, as an activity's host gives: the fragment sets its own factory on it
        return LayoutInflater.from(context).cloneInContext(context);
    }
}

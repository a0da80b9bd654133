package com.torbedor.iReader.ui.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;

import androidx.fragment.app.FragmentHostCallback;

/**
 * The fragment host (context, handler, inflater) of a channel page's replacement fragment, built by the channel pager, which is driven by hand
 * instead of through a FragmentManager.
 */
public class ChannelFragmentHost extends FragmentHostCallback<Object> {

    public final ChannelPagerAdapter owner;
    public final Context context;

    public ChannelFragmentHost(ChannelPagerAdapter owner, Context context, Handler handler, int windowAnimations) {
        super(context, handler == null ? new Handler(Looper.getMainLooper()) : handler, windowAnimations);
        this.owner = owner;
        this.context = context;
    }

    @Override
    public Object onGetHost() {
        return owner;
    }

    @Override
    public LayoutInflater onGetLayoutInflater() {
        return LayoutInflater.from(context);
    }
}

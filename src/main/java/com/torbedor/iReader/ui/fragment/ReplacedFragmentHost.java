package com.torbedor.iReader.ui.fragment;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;

import androidx.fragment.app.FragmentHostCallback;

/**
 * The fragment host (context, handler, inflater) of a page put in place of a main tab's page, which is driven by hand
 * instead of through a FragmentManager.
 */
public class ReplacedFragmentHost extends FragmentHostCallback<Object> {

    public final MainTabFragment owner;
    public final Context context;

    public ReplacedFragmentHost(MainTabFragment owner, Context context, Handler handler, int windowAnimations) {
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

package com.torbedor.iReader.ui.fragment;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;

import androidx.fragment.app.FragmentHostCallback;

/**
 * The fragment host (context, handler, inflater) of the pages of a support fragment's own cover stack, on its wrapped activity, which is driven by hand
 * instead of through a FragmentManager.
 */
public class FragmentBootstrap extends FragmentHostCallback<Object> {

    public final BaseSupportFragment owner;
    public final Context context;

    public FragmentBootstrap(BaseSupportFragment owner, Context context, Handler handler, int windowAnimations) {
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

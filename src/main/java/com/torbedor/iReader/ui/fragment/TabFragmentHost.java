package com.torbedor.iReader.ui.fragment;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentHostCallback;
import androidx.fragment.app.FragmentManager;

import com.torbedor.iReader.tools.Util;

/**
 * The fragment host (context, handler, inflater) of a main tab's page, built by the main tab page, which is driven by hand
 * instead of through a FragmentManager.
 */
public class TabFragmentHost extends FragmentHostCallback<Object> {

    public final MainTabFragment owner;
    public final Context context;

    public TabFragmentHost(MainTabFragment owner, Context context, Handler handler, int windowAnimations) {
        super(context, handler == null ? new Handler(Looper.getMainLooper()) : handler, windowAnimations);
        this.owner = owner;
        this.context = context;
    }

    /** Attaches a page whose mHost is set as the framework would (its own child manager too), under the given manager. */
    public static void attach(Fragment fragment, FragmentManager manager) {
        Util.setField(fragment, "mFragmentManager", manager);
        try {
            Util.getMethod(Fragment.class, "performAttach").invoke(fragment);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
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

/*
 * Base fragment that reports its page enum id through PageEnumHelper and can hide or show an added
 * child fragment immediately. After onActivityCreated it calls an optional listener. getPageEnumId
 * and getPageName return 0 and null unless overridden.
 */
package com.wellatro.news.ui;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;


import unnamed.PageEnumHelper;
import unnamed.PageEnumProvider;

public class BaseFragment extends com.wellatro.commoncomponent.BaseFragment implements PageEnumProvider {
    /**
     * Null means no callback; otherwise it is called with this fragment after the superclass
     * onActivityCreated.
     */
    private ActivityCreatedListener mActivityCreatedListener;

    @Override
    public int getPageEnumIdIncludeFragment() {
        return PageEnumHelper.getPageEnumId(this);
    }

    /**
     * Does nothing for a null fragment or one not yet added. commitNowAllowingStateLoss applies
     * the change synchronously and does not throw after state has been saved, though a change made
     * then can be lost on restore.
     */
    public void hideOrShowChildFragment(Fragment fragment, boolean isHidden) {
        if (fragment != null && fragment.isAdded()) {
            if (isHidden) {
                getChildFragmentManager().beginTransaction().hide(fragment).commitNowAllowingStateLoss();
            } else {
                getChildFragmentManager().beginTransaction().show(fragment).commitNowAllowingStateLoss();
            }
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (mActivityCreatedListener != null) {
            mActivityCreatedListener.onCreated(this);
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // 通过反射置空 mChildFragmentManager: AndroidX's Fragment makes a new one itself right after onDetach, and fails
        // on one set to null
    }

    /**
     * Replaces any earlier listener, and it must be set before onActivityCreated to receive the
     * call.
     */
    public void setActivityCreatedListener(ActivityCreatedListener listener) {
        this.mActivityCreatedListener = listener;
    }

    @Override
    public int getPageEnumId() {
        return 0;
    }

    @Nullable
    public String getPageName() {
        return null;
    }

    public interface ActivityCreatedListener<T extends BaseFragment> {
        void onCreated(T fragment);
    }
}

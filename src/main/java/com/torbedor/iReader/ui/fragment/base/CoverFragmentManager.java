package com.torbedor.iReader.ui.fragment.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import androidx.fragment.app.FragmentHostCallback;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.tools.Util;

import java.util.ArrayList;

/**
 * The reader's own stack of pages: each started fragment is driven through its lifecycle by hand
 * (as the channel pager does), its view laid over the previous one in the container; finishing
 * the top page shows the one below and hands it the result.
 */
public class CoverFragmentManager implements OnCoverFragmentSateChange {

    /** A host that runs its own cover stack. */
    public interface CoverFragmentManagerDelegate {
        CoverFragmentManager getCoverFragmentManager();
    }

    /** Lets a hand-driven fragment reach its activity (inflater, context) as if it were added. */
    public static class Host extends FragmentHostCallback<Activity> {
        public final Activity activity;

        public Host(Activity activity, Handler handler, int windowAnimations) {
            super(activity, handler == null ? new Handler() : handler, windowAnimations);
            this.activity = activity;
        }

        @Override
        public Activity onGetHost() {
            return activity;
        }

        @Override
        public LayoutInflater onGetLayoutInflater() {
            return LayoutInflater.from(activity);
        }
    }

    public final Activity mActivity;
    public final ArrayList<BaseFragment> mFragments = new ArrayList<BaseFragment>();
    public ViewGroup mContainer;
    public boolean mGuestureEnable = true;
    public boolean mAnimating;

    public CoverFragmentManager(Activity activity) {
        mActivity = activity;
    }

    public Context getContext() {
        return mActivity;
    }

    public void onPostCreate() {
    }

    public void setGuestureEnable(boolean enable) {
        mGuestureEnable = enable;
    }

    public void setGuestEnable(boolean enable) {
        mGuestureEnable = enable;
    }

    public boolean isEnableAddLayer() {
        return true;
    }

    public boolean isCoverViewShow() {
        return mFragments.size() > 1;
    }

    public void startFragment(BaseFragment fragment) {
        push(fragment);
    }

    public void startFragment(BaseFragment fragment, Bundle args) {
        if (args != null) {
            fragment.setArguments(args);
        }
        push(fragment);
    }

    /** Starts the first page into the given container, which then holds the whole stack. */
    public void startFragment(BaseFragment fragment, ViewGroup container) {
        mContainer = container;
        push(fragment);
    }

    /** Starts the page into the activity's content view. */
    public void startFragment(BaseFragment fragment, Activity activity) {
        push(fragment);
    }

    public void startFragmentForResult(BaseFragment fragment, int requestCode) {
        fragment.setRequestCode(requestCode);
        push(fragment);
    }

    public void replaceFragment(BaseFragment old, BaseFragment fragment) {
        push(fragment);
        finishFragment(old, false);
    }

    public void startActivity(BaseFragment fragment, Intent intent) {
        mActivity.startActivity(intent);
    }

    public void startActivityForResult(BaseFragment fragment, Intent intent, int requestCode) {
        mActivity.startActivityForResult(intent, requestCode);
    }

    private ViewGroup container() {
        if (mContainer == null) {
            mContainer = (ViewGroup) mActivity.findViewById(android.R.id.content);
        }
        return mContainer;
    }

    private void push(BaseFragment fragment) {
        BaseFragment below = getTopFragment();
        ViewGroup container = container();
        fragment.setCoverFragmentManager(this);
        try {
            Util.setField(fragment, "mHost", new Host(mActivity, null, 0));
            fragment.onAttach(mActivity);
            fragment.onCreate(null);
            View view = fragment.onCreateView(LayoutInflater.from(mActivity), container, null);
            if (view == null) {
                view = new FrameLayout(mActivity);
            } else if (view.getParent() != null) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            Util.setField(fragment, "mView", view);
            container.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            fragment.onViewCreated(view, null);
            fragment.onActivityCreated(null);
            mFragments.add(fragment);
            if (below != null) {
                below.onPause();
                below.onStop();
                if (below.getView() != null) {
                    below.getView().setVisibility(View.GONE);
                }
            }
            fragment.onStart();
            fragment.onResume();
        } catch (Throwable e) {
            LOG.e(e);
        }
    }

    /** Takes the page off the stack; if it was on top, the page below shows and gets its result. */
    public void finishFragment(BaseFragment fragment, boolean animate) {
        int index = mFragments.indexOf(fragment);
        if (index < 0) {
            return;
        }
        boolean top = index == mFragments.size() - 1;
        fragment.setIsFinishing(true);
        mFragments.remove(index);
        destroy(fragment, top);
        BaseFragment below = getTopFragment();
        if (top && below != null) {
            if (below.getView() != null) {
                below.getView().setVisibility(View.VISIBLE);
            }
            below.onStart();
            below.onResume();
            if (fragment.getRequestCode() != 0) {
                below.onFragmentResult(fragment.getRequestCode(), fragment.getResultCode(), fragment.getResultData());
            }
        }
        if (mFragments.isEmpty() && !mActivity.isFinishing()) {
            mActivity.finish();
        }
    }

    private void destroy(BaseFragment fragment, boolean running) {
        try {
            if (running) {
                fragment.onPause();
                fragment.onStop();
            }
            View view = fragment.getView();
            if (view != null && view.getParent() != null) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            fragment.onDestroyView();
            fragment.onDestroy();
            fragment.onDetach();
        } catch (Throwable e) {
            LOG.e(e);
        }
    }

    /** Finishes every page above the bottom one. */
    public void clearTop() {
        while (mFragments.size() > 1) {
            finishFragment(mFragments.get(mFragments.size() - 1), false);
        }
    }

    public int indexOfFragment(BaseFragment fragment) {
        return mFragments.indexOf(fragment);
    }

    public boolean onBackPress() {
        BaseFragment top = getTopFragment();
        if (top == null) {
            return false;
        }
        if (top.onBackPress()) {
            return true;
        }
        if (mFragments.size() > 1) {
            finishFragment(top, true);
            return true;
        }
        return false;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        BaseFragment top = getTopFragment();
        if (top != null) {
            top.onActivityResult(requestCode, resultCode, data);
        }
    }

    public void onStart() {
        if (getTopFragment() != null) {
            getTopFragment().onStart();
        }
    }

    public void onResume() {
        if (getTopFragment() != null) {
            getTopFragment().onResume();
        }
    }

    public void onPause() {
        if (getTopFragment() != null) {
            getTopFragment().onPause();
        }
    }

    public void onStop() {
        if (getTopFragment() != null) {
            getTopFragment().onStop();
        }
    }

    public void onDestroy() {
        for (int i = mFragments.size() - 1; i >= 0; i--) {
            destroy(mFragments.remove(i), false);
        }
    }

    @Override
    public BaseFragment getTopFragment() {
        return mFragments.isEmpty() ? null : mFragments.get(mFragments.size() - 1);
    }

    @Override
    public boolean isContainerNull() {
        return mContainer == null;
    }

    @Override
    public int getFragmentCount() {
        return mFragments.size();
    }

    @Override
    public BaseFragment getFragmentByLastIndex(int index) {
        int i = mFragments.size() - 1 - index;
        return i >= 0 && i < mFragments.size() ? mFragments.get(i) : null;
    }

    @Override
    public int getFragmentIndexByLast(View view) {
        for (int i = mFragments.size() - 1; i >= 0; i--) {
            if (mFragments.get(i).getView() == view) {
                return mFragments.size() - 1 - i;
            }
        }
        return -1;
    }

    @Override
    public View getFragmentView(int index) {
        return index >= 0 && index < mFragments.size() ? mFragments.get(index).getView() : null;
    }

    @Override
    public boolean isContainTopFragment() {
        BaseFragment top = getTopFragment();
        return top != null && top.getView() != null && top.getView().getParent() == mContainer;
    }

    @Override
    public void onHide(int i) {
        if (i >= 0 && i < mFragments.size()) {
            mFragments.get(i).onPause();
        }
    }

    @Override
    public void onShow(int i) {
        if (i >= 0 && i < mFragments.size()) {
            mFragments.get(i).onResume();
        }
    }

    @Override
    public void onDestroy(int i) {
        if (i >= 0 && i < mFragments.size()) {
            destroy(mFragments.remove(i), false);
        }
    }

    @Override
    public void onDestroy(View v) {
        for (int i = 0; i < mFragments.size(); i++) {
            if (mFragments.get(i).getView() == v) {
                onDestroy(i);
                return;
            }
        }
    }

    @Override
    public void setAnimating(boolean animating) {
        mAnimating = animating;
    }
}

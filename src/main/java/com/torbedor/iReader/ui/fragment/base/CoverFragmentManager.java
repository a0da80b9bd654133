/*
 * Keeps an ordered list of pages, with the last entry on top, next to a FragmentController whose
 * FragmentManager does the actual add, remove, show and hide. push adds the page to the list and
 * then commits an add-and-hide synchronously. finishFragment removes the page from the list first,
 * so getTopFragment already returns the page below when the removal is committed and the result is
 * handed over. The container is found lazily and given an id if it has none, because transactions
 * address it by id. The position-based callbacks let a view container pause, resume or drop pages
 * directly.
 */
package com.torbedor.iReader.ui.fragment.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import androidx.fragment.app.FragmentController;
import androidx.fragment.app.FragmentHostCallback;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import android.view.View;
import android.view.ViewGroup;


import java.util.ArrayList;

/**
 * The reader's own stack of pages: a fragment controller hosted on the (wrapped) activity, so the
 * pages' getActivity() is that activity; each started fragment is added in the container over the
 * previous page, which is hidden; finishing the top page shows the one below and hands it the
 * result. The host passes its lifecycle on through onStart/onResume/onPause/onStop/onDestroy.
 */
public class CoverFragmentManager implements OnCoverFragmentSateChange {

    /** A host that runs its own cover stack. */
    public interface CoverFragmentManagerDelegate {
        /**
         * Implemented by a host that owns a stack, so callers can reach that stack.
         */
        CoverFragmentManager getCoverFragmentManager();
    }

    /** The pages' host: the activity, and the container views are found in. */
    private class Host extends FragmentHostCallback<Activity> {
        /**
         * Uses the main-thread handler and no window animations, so fragment work is posted on the
         * UI thread.
         */
        Host() {
            super(mActivity, new Handler(Looper.getMainLooper()), 0);
        }

        @Override
        public Activity onGetHost() {
            return mActivity;
        }

        @Override
        public LayoutInflater onGetLayoutInflater() {
            // Cloned in the activity's context, so the pages get their own inflater instance.
            return LayoutInflater.from(mActivity).cloneInContext(mActivity);
        }

        @Override
        public boolean onHasView() {
            // Reporting a view host lets the FragmentManager place page views into containers
            // found through onFindViewById.
            return true;
        }

        @Override
        public void onStartActivityFromFragment(androidx.fragment.app.Fragment fragment, Intent intent, int requestCode, Bundle options) {
            // The options are dropped. The activity receives the result, and this class's
            // onActivityResult passes it to the top page.
            mActivity.startActivityForResult(intent, requestCode);
        }

        @Override
        public View onFindViewById(int id) {
            ViewGroup container = container();
            // Lookups stay inside the stack's container, which container() resolves lazily on
            // first use.
            return container.getId() == id ? container : container.findViewById(id);
        }
    }

    public final Activity mActivity;
    private final FragmentController mController;
    /**
     * Pages in stacking order, where index 0 is the bottom and the last entry is the shown top.
     * push and finishFragment keep this list in step with the FragmentManager.
     */
    public final ArrayList<BaseFragment> mFragments = new ArrayList<BaseFragment>();
    /**
     * Null until a caller supplies a container or container() falls back to the activity's content
     * view.
     */
    public ViewGroup mContainer;
    /**
     * Both setGuestureEnable and setGuestEnable write this flag.
     */
    public boolean mGuestureEnable = true;
    /**
     * Set through the setAnimating callback.
     */
    public boolean mAnimating;

    /**
     * The controller is attached and moved through create and activity-created right away, so
     * pages added later are created at once. Start and resume come only when the host calls
     * onStart and onResume.
     */
    public CoverFragmentManager(Activity activity) {
        mActivity = activity;
        mController = FragmentController.createController(new Host());
        // No parent fragment, so the pages sit at the top level of this controller.
        mController.attachHost(null);
        mController.dispatchCreate();
        mController.dispatchActivityCreated();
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

    /**
     * True once any page sits above the bottom one: two pages give true, one gives false.
     */
    public boolean isCoverViewShow() {
        return mFragments.size() > 1;
    }

    public void startFragment(BaseFragment fragment) {
        push(fragment);
    }

    public void startFragment(BaseFragment fragment, Bundle args) {
        // Null args keep whatever arguments the page already has.
        if (args != null) {
            fragment.setArguments(args);
        }
        push(fragment);
    }

    /** Starts the first page into the given container, which then holds the whole stack. */
    public void startFragment(BaseFragment fragment, ViewGroup container) {
        // Replaces any earlier container for the pages pushed from now on.
        mContainer = container;
        push(fragment);
    }

    /** Starts the page into the activity's content view. */
    public void startFragment(BaseFragment fragment, Activity activity) {
        push(fragment);
    }

    public void startFragmentForResult(BaseFragment fragment, int requestCode) {
        // The code is kept on the page. finishFragment hands the result to the page below only
        // when this code is not 0.
        fragment.setRequestCode(requestCode);
        push(fragment);
    }

    public void replaceFragment(BaseFragment old, BaseFragment fragment) {
        // The new page is pushed first, so removing old never empties the stack, which would
        // finish the activity. By then old is no longer the top, so nothing is shown and no result
        // is handed on.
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
        // Falls back to the activity's content view the first time and caches it.
        if (mContainer == null) {
            mContainer = (ViewGroup) mActivity.findViewById(android.R.id.content);
        }
        return mContainer;
    }

    private FragmentManager fragmentManager() {
        return mController.getSupportFragmentManager();
    }

    private void push(BaseFragment fragment) {
        // Read before the new page is added, so it is the page being covered.
        BaseFragment below = getTopFragment();
        ViewGroup container = container();
        // Transactions name the container by id, so a container without one gets a freshly
        // generated id.
        if (container.getId() == View.NO_ID) {
            container.setId(View.generateViewId());
        }
        fragment.setCoverFragmentManager(this);
        // Added to the list before the commit, so getTopFragment already returns this page while
        // the synchronous commit runs its callbacks.
        mFragments.add(fragment);
        FragmentTransaction transaction = fragmentManager().beginTransaction().add(container.getId(), fragment);
        if (below != null) {
            transaction.hide(below);
        }
        // Synchronous, so the page's view exists when push returns. For example, pushing a third
        // page hides the second, and the first stays hidden from its own push.
        transaction.commitNowAllowingStateLoss();
    }

    /** Takes the page off the stack; if it was on top, the page below shows and gets its result. */
    public void finishFragment(BaseFragment fragment, boolean animate) {
        int index = mFragments.indexOf(fragment);
        // Pages not in the list, including ones already finished, are ignored, so a second finish
        // does nothing.
        if (index < 0) {
            return;
        }
        boolean top = index == mFragments.size() - 1;
        fragment.setIsFinishing(true);
        mFragments.remove(index);
        // Read after the removal, so it is the new top.
        BaseFragment below = getTopFragment();
        FragmentTransaction transaction = fragmentManager().beginTransaction().remove(fragment);
        // Only removing the top uncovers a page. A page finished from the middle just drops out:
        // finishing index 1 of 3 shows nothing and hands no result.
        if (top && below != null) {
            transaction.show(below);
        }
        // Unlike push, this commit is asynchronous, so the removal runs later on the main thread
        // while the result below is delivered right away.
        transaction.commitAllowingStateLoss();
        // A request code of 0 means the page was not started for a result. A page finished below
        // the top never delivers one.
        if (top && below != null && fragment.getRequestCode() != 0) {
            below.onFragmentResult(fragment.getRequestCode(), fragment.getResultCode(), fragment.getResultData());
        }
        // Finishing the last page ends the activity, unless the activity is already finishing.
        if (mFragments.isEmpty() && !mActivity.isFinishing()) {
            mActivity.finish();
        }
    }

    /** Finishes every page above the bottom one. */
    public void clearTop() {
        // Each step finishes the current top, so each one uncovers the next page and delivers any
        // result. With four pages, three are finished and the bottom one stays.
        while (mFragments.size() > 1) {
            finishFragment(mFragments.get(mFragments.size() - 1), false);
        }
    }

    public int indexOfFragment(BaseFragment fragment) {
        return mFragments.indexOf(fragment);
    }

    /**
     * The top page may consume back first. Otherwise, with more than one page, the top is
     * finished. With only the bottom page left, false lets the host handle back.
     */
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
        // Results of activities started from any page go to whichever page is on top now.
        BaseFragment top = getTopFragment();
        if (top != null) {
            top.onActivityResult(requestCode, resultCode, data);
        }
    }





    /**
     * These pass the host's lifecycle on to every page in the controller, so the host must call
     * them in the usual lifecycle order.
     */
    public void onStart() {
        mController.dispatchStart();
    }

    public void onResume() {
        mController.dispatchResume();
    }

    public void onPause() {
        mController.dispatchPause();
    }

    public void onStop() {
        mController.dispatchStop();
    }

    public void onDestroy() {
        // The list is emptied before destroy is dispatched, so getTopFragment returns null during
        // page teardown.
        mFragments.clear();
        mController.dispatchDestroy();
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
        // Counts from the top: 0 is the top page and 1 the one under it. With three pages, index 2
        // maps to list index 0, and an out-of-range index gives null.
        int i = mFragments.size() - 1 - index;
        return i >= 0 && i < mFragments.size() ? mFragments.get(i) : null;
    }

    @Override
    public int getFragmentIndexByLast(View view) {
        for (int i = mFragments.size() - 1; i >= 0; i--) {
            if (mFragments.get(i).getView() == view) {
                // Gives the distance from the top, to match getFragmentByLastIndex. The bottom of
                // three pages gives 2, and a view not found gives -1.
                return mFragments.size() - 1 - i;
            }
        }
        return -1;
    }

    @Override
    public View getFragmentView(int index) {
        // Unlike the by-last methods, this index counts from the bottom.
        return index >= 0 && index < mFragments.size() ? mFragments.get(index).getView() : null;
    }

    @Override
    public boolean isContainTopFragment() {
        BaseFragment top = getTopFragment();
        // Compares against the stored mContainer, not container()'s fallback, so the view must be
        // a direct child of the set container.
        return top != null && top.getView() != null && top.getView().getParent() == mContainer;
    }

    @Override
    public void onHide(int i) {
        // Calls the page's onPause directly, outside the FragmentManager. The index counts from
        // the bottom, and an out-of-range index is ignored.
        if (i >= 0 && i < mFragments.size()) {
            mFragments.get(i).onPause();
        }
    }

    @Override
    public void onShow(int i) {
        // Calls the page's onResume directly, with the same index rules as onHide.
        if (i >= 0 && i < mFragments.size()) {
            mFragments.get(i).onResume();
        }
    }

    @Override
    public void onDestroy(int i) {
        if (i >= 0 && i < mFragments.size()) {
            // Removes the page from both the list and the manager without finish handling. No page
            // is shown, no result is passed, and the activity is not finished even if the list
            // empties.
            fragmentManager().beginTransaction().remove(mFragments.remove(i)).commitAllowingStateLoss();
        }
    }

    @Override
    public void onDestroy(View v) {
        for (int i = 0; i < mFragments.size(); i++) {
            // Only the first page whose view matches is destroyed.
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

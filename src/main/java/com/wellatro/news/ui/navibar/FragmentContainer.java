/*
 * Hosts several fragments in one FrameLayout, marks one of them as primary, and draws the children
 * in a custom order. setPrimaryFragment either moves a fragment the FragmentManager already holds
 * under the tag to the front or adds a new one, switches the menu and user-visible hints to it,
 * commits at once and requests a layout. onMeasure then rebuilds orderedChildViews from
 * fragmentEntries and the current children, and getChildDrawingOrder reads that list.
 */
package com.wellatro.news.ui.navibar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * A fragment container that can assign only one primary fragment.
 */
public class FragmentContainer extends FrameLayout {
    public final List<FragmentEntry> fragmentEntries = new ArrayList<>();
    public Fragment primaryFragment;
    public List<View> orderedChildViews = new ArrayList<>();
    public List<View> fragmentViews = new ArrayList<View>();

    public FragmentContainer(@NonNull Context context) {
        super(context);
        // Without this flag the framework does not call getChildDrawingOrder.
        setChildrenDrawingOrderEnabled(true);
    }

    public FragmentContainer(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setChildrenDrawingOrderEnabled(true);
    }

    public FragmentContainer(@NonNull Context context, @Nullable AttributeSet attrs,
                             int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setChildrenDrawingOrderEnabled(true);
    }

    /**
     * Returns the position in fragmentEntries of the fragment whose root view is v, or -1 when v
     * belongs to no entry.
     */
    public final int indexOfFragmentView(View v) {
        for (int i = 0; i < fragmentEntries.size(); i++) {
            FragmentEntry entry = fragmentEntries.get(i);
            Fragment fragment = entry.fragment;
            if (v == fragment.getView()) {
                return i;
            }
        }

        return -1;
    }

    @Override
    public int getChildDrawingOrder(int childCount, int i) {
        // Maps draw step i to a child index via the list built in onMeasure; it relies on that
        // list holding every current child, which is why setPrimaryFragment ends with
        // requestLayout.
        return indexOfChild(orderedChildViews.get(i));
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        if (orderedChildViews == null) {
            orderedChildViews = new ArrayList<View>();
        } else {
            orderedChildViews.clear();
        }

        if (fragmentViews == null) {
            fragmentViews = new ArrayList<View>();
        } else {
            fragmentViews.clear();
        }

        final int N = getChildCount();

        for (int i = 0; i < N; i++) {
            final View child = getChildAt(i);

            if (indexOfFragmentView(child) != -1) {
                fragmentViews.add(child);
            } else {
                orderedChildViews.add(child);
            }
        }

        final int M = fragmentEntries.size();

        // Fragment views are drawn first, most recently selected fragment at the bottom of the list.
        for (int i = M - 1; i >= 0; i--) {
            final FragmentEntry entry = fragmentEntries.get(i);
            final View child = entry.fragment.getView();

            if (fragmentViews.contains(child)) {
                // Inserting at 0 while walking backwards leaves the fragment views in entry order
                // ahead of the others; entries [A, B, C] with one extra child X give [A, B, C, X],
                // so A is drawn first and X last.
                orderedChildViews.add(0, child);
            }
        }
    }

    public void setPrimaryFragment(FragmentManager fm, Fragment fragment, String tag) {
        FragmentTransaction ft = fm.beginTransaction();
        Fragment f = fm.findFragmentByTag(tag);

        if (f != null) {
            FragmentEntry entry = null;

            for (Iterator<FragmentEntry> iter = fragmentEntries.iterator(); iter.hasNext(); ) {
                entry = iter.next();
                if (f == entry.fragment) {
                    iter.remove();
                    break;
                }
            }

            // A fragment that the manager holds but the entries lack (as after a state restore)
            // gets a new entry at the front.
            fragmentEntries.add(0, entry != null && f == entry.fragment ? entry : new FragmentEntry(f));

            // The instance the manager holds is used instead of the argument when the tag already
            // exists.
            fragment = f;
        } else {
            fragmentEntries.add(new FragmentEntry(fragment));
            ft.add(getId(), fragment, tag);
        }

        if (fragment != primaryFragment) {
            if (primaryFragment != null) {
                primaryFragment.setMenuVisibility(false);
                primaryFragment.setUserVisibleHint(false);
            }

            if (fragment != null) {
                fragment.setMenuVisibility(true);
                fragment.setUserVisibleHint(true);
            }
            primaryFragment = fragment;
        }

        ft.commitAllowingStateLoss();
        // Runs the commit now so the requested layout sees the transaction's result.
        fm.executePendingTransactions();
        requestLayout();
    }

    public static class FragmentEntry {
        public Fragment fragment;

        public FragmentEntry(Fragment fragment) {
            this.fragment = fragment;
        }
    }
}

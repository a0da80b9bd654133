/*
 * setInterests copies the given beans into its own list and hands that list to the view. Selection
 * lives on the InterestBean objects, so setItemSelected changes the very beans the caller passed
 * in. hasSelection and reportDone read those flags. Both report methods only write a log line with
 * the stay time and the action text. release drops the view and empties the list, so a later
 * setInterests reaches no view.
 */
package com.wellatro.news.ui.interestsplash.viewholder;

import android.util.Log;

import com.wellatro.news.data.InterestBean;

import java.util.ArrayList;
import java.util.List;

import unnamed.InterestClickListener;

/**
 * Keeps the interests a choose-interest card offers and which of them the user selected; the view
 * shows them and reports the taps back.
 */
public class InterestPresenterImpl {
    private static final String TAG = "InterestPresenter";

    private InterestClickListener view;
    private final List<InterestBean> interests = new ArrayList<>();

    public InterestPresenterImpl(InterestClickListener view) {
        this.view = view;
    }

    public void setInterests(List<InterestBean> interestBeans) {
        // Cleared first so each call replaces the list; a null argument leaves it empty.
        interests.clear();
        if (interestBeans != null) {
            interests.addAll(interestBeans);
        }
        if (view != null) {
            view.setData(interests);
        }
    }

    /** The interest at position, or null when there is none. */
    public InterestBean getItem(int position) {
        return position >= 0 && position < interests.size() ? interests.get(position) : null;
    }

    public void setItemSelected(int position, boolean selected) {
        // Positions out of range give null and are ignored.
        InterestBean bean = getItem(position);
        if (bean != null) {
            bean.setSelected(selected);
        }
    }

    public boolean hasSelection() {
        for (InterestBean bean : interests) {
            if (bean.isSelected()) {
                return true;
            }
        }
        return false;
    }

    public void reportClose(long stayDuration, String actionText) {
        Log.i(TAG, "close after " + stayDuration + " ms: " + actionText);
    }

    public void reportDone(long stayDuration, String actionText) {
        StringBuilder chosen = new StringBuilder();
        for (InterestBean bean : interests) {
            if (bean.isSelected()) {
                // No comma before the first id: selected ids a and b log as [a,b], and no
                // selection logs as [].
                chosen.append(chosen.length() == 0 ? "" : ",").append(bean.getId());
            }
        }
        Log.i(TAG, "done after " + stayDuration + " ms: " + actionText + " [" + chosen + "]");
    }

    public void release() {
        view = null;
        interests.clear();
    }
}

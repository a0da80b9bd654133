/*
 * Switches one frame between its content children and state views for loading, error, offline and
 * empty. Each state view is made on first use, added hidden and filling the parent, and kept in a
 * field; isStateView tells these views apart from content children by identity. show walks every
 * child: given a state view it shows only that view, and given null it shows every child that is
 * not a state view. Setting the error or offline click listener creates that view if needed, so
 * listeners can be set before the state is ever shown.
 */
package com.wellatro.customwidgets.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.wellatro.customwidgets.R;

/**
 * Shows one of its states over the same area: the content (the children from the layout), a
 * loading circle, an error or offline message the user taps to retry, or the empty view.
 */
public class StateLayout extends FrameLayout {
    private View loadingView;
    private TextView errorView;
    private TextView offlineView;
    private View emptyView;

    public StateLayout(Context context) {
        super(context);
    }

    public StateLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StateLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setEmptyView(View view) {
        // Removes the old empty view. Once the field is replaced it would no longer match
        // isStateView, so if it stayed a child it would show along with the content.
        if (emptyView != null) {
            removeView(emptyView);
        }
        emptyView = view;
        addStateView(view);
    }

    public void setErrorClickListener(OnClickListener listener) {
        errorView().setOnClickListener(listener);
    }

    public void setOfflineClickListener(OnClickListener listener) {
        offlineView().setOnClickListener(listener);
    }

    public void showContent() {
        show(null);
    }

    public void showContentView() {
        showContent();
    }

    public void showLoading() {
        // The progress bar is made once and reused on later calls.
        if (loadingView == null) {
            loadingView = new ProgressBar(getContext());
            addStateView(loadingView);
        }
        show(loadingView);
    }

    public void showError() {
        show(errorView());
    }

    public void showErrorView() {
        showError();
    }

    public void showOffline() {
        show(offlineView());
    }

    public void showEmpty() {
        // A default text view is made only when the caller never supplied an empty view.
        if (emptyView == null) {
            setEmptyView(messageView(R.string.state_layout_empty));
        }
        show(emptyView);
    }

    private TextView errorView() {
        // Made and added on first use, whether that use is showError or setting its click
        // listener.
        if (errorView == null) {
            errorView = messageView(R.string.state_layout_error);
            addStateView(errorView);
        }
        return errorView;
    }

    private TextView offlineView() {
        if (offlineView == null) {
            offlineView = messageView(R.string.state_layout_offline);
            addStateView(offlineView);
        }
        return offlineView;
    }

    private TextView messageView(int textRes) {
        TextView view = new TextView(getContext());
        view.setGravity(Gravity.CENTER);
        view.setText(textRes);
        return view;
    }

    private void addStateView(View view) {
        // Added hidden so that a new state view does not appear until show picks it.
        view.setVisibility(GONE);
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
    }

    private boolean isStateView(View view) {
        return view == loadingView || view == errorView || view == offlineView || view == emptyView;
    }

    /** Shows the given state view alone, or the content when it is null. */
    private void show(View stateView) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // With null (showContent), the layout's own children become visible and every state
            // view is hidden. With the loading view, only the progress bar is visible.
            boolean visible = stateView == null ? !isStateView(child) : child == stateView;
            child.setVisibility(visible ? VISIBLE : GONE);
        }
    }
}

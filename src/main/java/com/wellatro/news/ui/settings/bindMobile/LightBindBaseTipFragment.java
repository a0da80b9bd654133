/*
 * Abstract base for a binding-tip fragment with a close button, two text buttons, two tip lines,
 * an account line and a progress overlay. onCreateView inflates the layout, and onViewCreated
 * calls initWidgets, which looks up the views and routes all three buttons to onClick. onClick
 * dispatches to the abstract onClose, onClickLeftButton and onClickRightButton hooks. Subclasses
 * fill in the public text views and toggle the overlay with showLoadingDialog and
 * dismissLoadingDialog.
 */
package com.wellatro.news.ui.settings.bindMobile;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.wellatro.account.R;
import com.wellatro.news.ui.BaseFragment;

public abstract class LightBindBaseTipFragment extends BaseFragment implements View.OnClickListener {

    /**
     * These public views stay null until initWidgets runs from onViewCreated.
     */
    public View mCloseButton;
    public TextView mBindTip1;
    public TextView mBindTip2;
    public TextView mLeftButton;
    public TextView mRightButton;
    public TextView mBindAccount;

    private FrameLayout progressBar;

    /**
     * The null check lets this be called before the views are bound without throwing.
     */
    public void dismissLoadingDialog() {
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
    }

    public void initWidgets(View view) {
        mCloseButton = view.findViewById(R.id.ImageClose);
        mCloseButton.setOnClickListener(this);

        mBindTip1 = (TextView) view.findViewById(R.id.bind_tip1);
        mBindAccount = (TextView) view.findViewById(R.id.bind_account);
        mBindTip2 = (TextView) view.findViewById(R.id.bind_tip2);

        mLeftButton = (TextView) view.findViewById(R.id.left_button);
        mLeftButton.setOnClickListener(this);
        mRightButton = (TextView) view.findViewById(R.id.right_button);
        mRightButton.setOnClickListener(this);

        progressBar = (FrameLayout) view.findViewById(R.id.progressBar_layout);
        // The overlay starts hidden whenever the widgets are bound.
        dismissLoadingDialog();
    }

    @Override
    public void onClick(View view) {
        // Clicks on any id other than the three wired buttons are ignored.
        int id = view.getId();
        if (id == R.id.ImageClose) {
            onClose();
        } else if (id == R.id.left_button) {
            onClickLeftButton();
        } else if (id == R.id.right_button) {
            onClickRightButton();
        }
    }

    public abstract void onClose();

    public abstract void onClickLeftButton();

    public abstract void onClickRightButton();

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Uses attachToRoot false because the fragment framework attaches the returned view to the
        // container itself.
        return inflater.inflate(R.layout.light_mobile_bind_tip, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initWidgets(view);
    }

    public void showLoadingDialog() {
        dismissLoadingDialog();
        if (progressBar != null) {
            progressBar.setVisibility(View.VISIBLE);
        }
    }
}

/*
 * An error-state overlay that inflates an error layout holding an image and a message, and fades
 * itself in or out. The presenter calls show with the failure, which may replace the message and
 * the retry flag, and calls hide to fade it out. The message and image are kept in fields as well
 * as pushed to the child views, so a setter called while a child view is still null keeps its
 * value. The lifecycle callbacks do nothing.
 */
package com.wellatro.news.ui.newslist.newstructure.migutv.tvlist.presentation.widget;

import com.wellatro.news.R;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;

import com.wellatro.news.util.AnimationUtil;
import com.wellatro.nightmode.widget.YdFrameLayout;
import com.wellatro.thor.domain.exception.BaseFetchDataFailException;
import com.wellatro.thor.presentation.IRefreshEmptyViewPresenter;

import unnamed.StringUtil;

/**
 * Purpose: The view will be shown when there is a failure.
 **/
public class MiguEmptyRefreshView extends YdFrameLayout implements IRefreshEmptyViewPresenter.IRefreshEmptyView {
    private ImageView mEmptyImageView;
    private TextView mEmptyTextView;

    private String mErrorStr;
    /**
     * -1 means no image has been chosen; setErrorImg stores it but never passes it to the
     * ImageView.
     */
    @DrawableRes
    private int mErrorImg = -1;
    /**
     * Reset to true by init, set by setCanRetry, and overwritten by show only when the exception
     * carries a non-empty tip.
     */
    private boolean canRetry;

    public static final String TAG = "EmptyViewChannelFragment";

    public MiguEmptyRefreshView(Context context) {
        super(context);
        init();
    }

    public MiguEmptyRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MiguEmptyRefreshView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Inflates with attachToRoot true, so the layout's views become children of this frame, then
     * finds the two views. It reapplies the stored message and image through the setters, which
     * skip a null message or -1, and starts with retry allowed.
     */
    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_yd_err, this, true);
        mEmptyImageView = findViewById(R.id.error_imageview);
        mEmptyTextView = findViewById(R.id.core_message);
        setBackgroundAttr(R.attr.transparent_bg);
        setErrorStr(mErrorStr);
        setErrorImg(mErrorImg);
        canRetry = true;
    }

    public boolean canRetry() {
        return canRetry;
    }

    @Override
    public Context context() {
        return getContext();
    }

    @Override
    public void hide() {
        AnimationUtil.fadeOutGone(this);
    }

    @Override
    public boolean isShowing() {
        // Checks only VISIBLE, so both INVISIBLE and GONE count as not showing.
        return getVisibility() == View.VISIBLE;
    }

    public void setCanRetry(boolean canRetry) {
        this.canRetry = canRetry;
    }

    @Override
    public void setErrorImg(@DrawableRes int img) {
        mErrorImg = img;
        // With no ImageView yet, or with -1, only the field changes and the current picture stays.
        if (mEmptyImageView != null && mErrorImg != -1) {
            mEmptyImageView.setImageResource(img);
        }
    }

    @Override
    public void setErrorStr(String errorStr) {
        mErrorStr = errorStr;
        // A null message keeps whatever text is already shown instead of clearing it.
        if (mEmptyTextView != null && mErrorStr != null) {
            mEmptyTextView.setText(errorStr);
        }
    }


    @Override
    public void show(Throwable ex) {
        // Only a BaseFetchDataFailException with a non-empty contentTip changes the message and
        // canRetry, and the two change together. Any other Throwable, such as an IOException,
        // shows the view with the last message and retry flag unchanged.
        if (ex instanceof BaseFetchDataFailException) {
            BaseFetchDataFailException dataFailException = (BaseFetchDataFailException) ex;
            if (!StringUtil.isEmpty(dataFailException.contentTip())) {
                setErrorStr(dataFailException.contentTip());
                canRetry = dataFailException.canRetry();
            }
        }
        AnimationUtil.fadeIn(this);
    }

    @Override
    public void onCreate() {

    }

    @Override
    public void onStart() {

    }

    @Override
    public void onResume() {

    }

    @Override
    public void onPause() {

    }

    @Override
    public void onStop() {

    }

    @Override
    public void onDestroy() {

    }

    @Override
    public View getView() {
        // The presenter gets the widget itself to place in its layout.
        return this;
    }
}

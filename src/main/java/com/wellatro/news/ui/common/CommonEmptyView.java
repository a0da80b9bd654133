/*
 * Implements the refresh component's empty-view interface as a FrameLayout whose showing and
 * hiding are fade animations and whose lifecycle callbacks do nothing. The image and message
 * setters store their values and push them into errorImageView and errorTextView only when those
 * child views are set, and show ignores the throwable it is given.
 */
package com.wellatro.news.ui.common;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.wellatro.news.util.AnimationUtil;
import com.wellatro.thor.presentation.IRefreshEmptyViewPresenter;

import unnamed.StringUtil;

public class CommonEmptyView extends FrameLayout implements IRefreshEmptyViewPresenter.IRefreshEmptyView {

    public ImageView errorImageView;
    public TextView errorTextView;

    /**
     * -1 marks no image; setErrorImg stores it but never passes it to the image view.
     */
    @DrawableRes
    public int errorImgId = -1;

    public String errorMessage;

    public CommonEmptyView(@NonNull Context context) {
        super(context);
    }

    public CommonEmptyView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public CommonEmptyView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public Context context() {
        return this.getContext();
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
    public void hide() {
        AnimationUtil.fadeOutGone(this);
    }

    @Override
    public boolean isShowing() {
        return this.getVisibility() == View.VISIBLE;
    }

    @Override
    public void setErrorImg(int resId) {
        this.errorImgId = resId;
        // The id is stored even when it is not applied, whether because it is -1 or because no
        // image view is set.
        if (resId != -1 && errorImageView != null) {
            errorImageView.setImageResource(resId);
        }
    }

    @Override
    public void setErrorStr(String str) {
        this.errorMessage = str;
        // An empty message is still stored but leaves the text view's current text in place.
        if (!StringUtil.isEmpty(str) && errorTextView != null) {
            errorTextView.setText(str);
        }
    }

    @Override
    public void show(Throwable throwable) {
        AnimationUtil.fadeIn(this);
    }

    @Override
    public View getView() {
        return this;
    }
}

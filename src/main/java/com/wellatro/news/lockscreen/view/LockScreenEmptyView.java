/*
 * Serves as a bare View that satisfies the refresh empty-view interface without showing anything.
 * isShowing always reports false, and show, hide, the error setters and every lifecycle callback
 * do nothing. context() hands back the View's own context, and getView returns the view itself, so
 * a presenter can attach it like any other empty view.
 */
package com.wellatro.news.lockscreen.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.wellatro.thor.presentation.IRefreshEmptyViewPresenter;

public class LockScreenEmptyView extends View implements IRefreshEmptyViewPresenter.IRefreshEmptyView {

    public LockScreenEmptyView(Context context) {
        super(context);
    }

    public LockScreenEmptyView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public LockScreenEmptyView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    @Override
    public boolean isShowing() {
        // Fixed at false, because show() never makes anything visible.
        return false;
    }

    @Override
    public void show(Throwable throwable) {

    }

    @Override
    public void hide() {

    }

    @Override
    public Context context() {
        return getContext();
    }

    @Override
    public void setErrorStr(String tvStr) {

    }

    @Override
    public void setErrorImg(int resID) {

    }

    @Override
    public void onCreate() {

    }

    @Override
    public void onStart() {

    }

    @Override
    public void onPause() {

    }

    @Override
    public void onResume() {

    }

    @Override
    public void onStop() {

    }

    @Override
    public void onDestroy() {

    }

    @Override
    public View getView() {
        // The view is its own content, with no inner layout inflated.
        return this;
    }
}

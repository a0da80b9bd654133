package com.wellatro.thor.presentation;

import android.content.Context;
import android.view.View;

import com.wellatro.cleanmvp.IPresenter;

/**
 * Presenter for showing the view a RefreshView puts over an empty or failed list.
 */
public interface IRefreshEmptyViewPresenter extends IPresenter {
    /**
     * Shown with the error that left the list empty; follows its owner's lifecycle.
     */
    interface IRefreshEmptyView {
        Context context();

        View getView();

        void show(Throwable throwable);

        void hide();

        boolean isShowing();

        void setErrorImg(int resId);

        void setErrorStr(String errorStr);

        void onCreate();

        void onStart();

        void onResume();

        void onPause();

        void onStop();

        void onDestroy();
    }
}

/*
 * Declares a presenter contract for a header tip view, with a nested view that re-declares the
 * RefreshHeaderTipView show, hide, delay and state callbacks and adds lifecycle hooks.
 */
package com.wellatro.thor.presentation;

import android.content.Context;
import android.view.View;

import com.wellatro.cleanmvp.IPresenter;
import com.wellatro.refreshlayout.RefreshLayout;
import com.wellatro.refreshlayout.RefreshState;

import unnamed.RefreshHeaderTipView;

/**
 * Presenter for showing RefreshHeaderTipView
 */
public interface IRefreshHeaderTipPresenter extends IPresenter {
    interface IRefreshHeaderTipView extends RefreshHeaderTipView {
        Context context();

        @Override
        int getDelayShowDurationAfterRefreshComplete();

        @Override
        View getView();

        @Override
        void hide(int duration);

        @Override
        void show(int duration);

        @Override
        void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState);

        void onDestroy();

        void onResume();

        void onPause();

        /**
         * Takes the tip as a plain string, unlike the footer text setters, which take resource
         * ids.
         */
        void setRefreshTip(String tip);
    }
}

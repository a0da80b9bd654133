/*
 * Declares a presenter contract for a refresh header and nests the view interface that header
 * views implement. The view re-declares the RefreshHeaderView callbacks for pulling down, release,
 * bouncing, cancelled restoring and state changes, alongside the position and timing getters. It
 * adds a context accessor plus destroy, pause and resume hooks.
 */
package com.wellatro.thor.presentation;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.wellatro.cleanmvp.IPresenter;
import com.wellatro.refreshlayout.HeaderType;
import com.wellatro.refreshlayout.RefreshLayout;
import com.wellatro.refreshlayout.RefreshState;

import unnamed.RefreshHeaderView;

/**
 * Presenter for showing RefreshHeaderView
 */
public interface IRefreshHeaderPresenter extends IPresenter {
    /**
     * Unlike the footer view, this view has no presenter setter or text setters, so any link to a
     * presenter is made outside this contract.
     */
    interface IRefreshHeaderView extends RefreshHeaderView {

        Context context();

        @Override
        View createView(ViewGroup parent);

        @Override
        int getExposeHeight();

        @Override
        HeaderType getHeaderType();

        @Override
        int getRefreshCompletePosition();

        @Override
        int getRefreshTriggerPosition();

        @Override
        int getRefreshingPosition();

        @Override
        int getStayDurationAfterRefreshComplete();

        @Override
        int getTwoLevelTriggerPosition();

        @Override
        View getView();

        @Override
        void onBouncing(int offset, int height);

        @Override
        void onCancelRestoring(int offset, int height);

        @Override
        void onPullingDown(int offset, int height);

        @Override
        void onRefreshReleased(RefreshLayout refreshLayout);

        @Override
        void onReleasingToRefreshing(int offset, int height);

        @Override
        void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState);

        void onDestroy();

        void onPause();

        void onResume();
    }
}

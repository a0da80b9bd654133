/*
 * Adds an ad detail button to the large video controller. The button appears and disappears with
 * the controller and forwards the stored click data to the presenter's onGetMoreButtonClick.
 * bindViews looks it up after the base views, and initListeners relies on that having run first
 * because it uses the button directly. Each new binding hides the button again until the
 * controller is next shown.
 */
package com.wellatro.news.view.controller;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.AttrRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.wellatro.video.R;
import com.wellatro.video.model.IVideoData;

import unnamed.ClickData;
import unnamed.ClickDataListener;
import unnamed.ViewVisibilityUtil;

public class AdLargeVideoControllerView extends LargeVideoControllerView implements ClickDataListener {
    public TextView adDetailButton;
    public ClickData clickData;

    public AdLargeVideoControllerView(@NonNull Context context) {
        super(context);
    }

    public AdLargeVideoControllerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public AdLargeVideoControllerView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void initListeners() {
        super.initListeners();
        // Hidden until showController makes it visible.
        this.adDetailButton.setVisibility(View.GONE);
        this.adDetailButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // presenter comes from the base class, and the click data is whatever setClickData
                // last stored, possibly null.
                AdLargeVideoControllerView.this.presenter.onGetMoreButtonClick(AdLargeVideoControllerView.this.getClickData());
            }
        });
    }

    @Override
    public void hideController(IVideoData videoData, boolean needHideControl) {
        super.hideController(videoData, needHideControl);
        ViewVisibilityUtil.hide(this.adDetailButton);
    }

    @Override
    public void showController(IVideoData videoData, boolean isShowOrientation) {
        super.showController(videoData, isShowOrientation);
        ViewVisibilityUtil.show(this.adDetailButton);
    }

    public ClickData getClickData() {
        return this.clickData;
    }

    @Override
    public void setClickData(ClickData clickData) {
        this.clickData = clickData;
    }

    @Override
    public void onBindVideoData(IVideoData videoData) {
        super.onBindVideoData(videoData);
        // Runs after the base binding, so every newly bound video starts with the button hidden.
        this.adDetailButton.setVisibility(View.GONE);
    }

    @Override
    public void bindViews() {
        super.bindViews();
        this.adDetailButton = (TextView) findViewById(R.id.showAdDetailBtn);
    }
}

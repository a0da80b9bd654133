/*
 * Adds an ad detail button to the normal video controller. The button shows and hides with the
 * controller and sends the stored click data to the presenter's onGetMoreButtonClick. bindViews
 * must run before initListeners, which uses the button. onVideoStart replaces the inherited
 * handler without calling it: it schedules the controller to hide and fills an empty title from
 * the video description.
 */
package com.wellatro.news.view.controller;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.wellatro.video.R;
import com.wellatro.video.model.IVideoData;

import unnamed.ClickData;
import unnamed.ClickDataListener;
import unnamed.ViewVisibilityUtil;

public class AdNormalVideoControllerView extends NormalVideoControllerView implements ClickDataListener {
    public TextView adDetailButton;
    public ClickData clickData;

    public AdNormalVideoControllerView(@NonNull Context context) {
        super(context);
    }

    public AdNormalVideoControllerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public AdNormalVideoControllerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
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
                AdNormalVideoControllerView.this.presenter.onGetMoreButtonClick(AdNormalVideoControllerView.this.getClickData());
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

    @Override
    public void onVideoStart(IVideoData videoData) {
        // Falling ads (type 4) keep the controller visible; others hide it after 3 seconds
        if (videoData.getAdInfoData() == null || videoData.getAdInfoData().getAdType() != 4) {
            hideControllerDelayed(true, 3000);
        } else {
            hideControllerDelayed(true, -1);
        }
        // The description is used only when the title view is still empty and the description is
        // not, so an existing title is never overwritten.
        String title = videoData.getDescription();
        if (TextUtils.isEmpty(this.titleText.getText()) && !TextUtils.isEmpty(title)) {
            this.titleText.setText(title);
        }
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
        // Looked up after the base views are bound; initListeners needs this field set.
        this.adDetailButton = (TextView) findViewById(R.id.showAdDetailBtn);
    }
}

/*
 * A refresh header that shows a fetched image above the frame animation. It switches to festival
 * frame arrays while AppConfig2's festival theme flag is on. The image arrives through presenter
 * callbacks. setPresenter starts the first fetch, and each return to NONE after a completed
 * refresh fetches again, so the next pull can show a different image.
 */
package com.wellatro.news.ui.newslist.newstructure.channel.common.refreshcomponent.header;

import com.bytedance.sdk.openadsdk.R;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.wellatro.refreshcomponent.ColorfulFrameRefreshHeader;
import com.wellatro.refreshlayout.RefreshLayout;
import com.wellatro.refreshlayout.RefreshState;

import unnamed.AppConfig2;

public class FestivalRefreshHeader extends ColorfulFrameRefreshHeader implements IRefreshHeaderWithImagePresenter.IRefreshHeaderWithImageView {
    private ImageView refreshImage;
    private View headerContainer;
    private IRefreshHeaderWithImagePresenter presenter;

    public FestivalRefreshHeader(@NonNull Context context) {
        super(context);
    }

    public FestivalRefreshHeader(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public FestivalRefreshHeader(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public int getRefreshingPosition() {
        // Stops halfway down the image below the container. For example, a 200 px container and a
        // 120 px image give 200 + 60 = 260.
        return headerContainer.getMeasuredHeight() + refreshImage.getMeasuredHeight() / 2;
    }

    @Override
    public int getRefreshCompletePosition() {
        return super.getRefreshCompletePosition();
    }

    @Override
    public TypedArray getPullingDrawables() {
        // The flag is read on every call, so a change takes effect the next time the frames are
        // requested.
        if (AppConfig2.getInstance().isFestivalThemeEnabled()) {
            return getResources().obtainTypedArray(R.array.ydrf_pulling_down_festival);
        } else {
            return super.getPullingDrawables();
        }
    }

    @Override
    public TypedArray getLoadingDrawables() {
        if (AppConfig2.getInstance().isFestivalThemeEnabled()) {
            return getResources().obtainTypedArray(R.array.ydrf_loading_festival);
        } else {
            return super.getLoadingDrawables();
        }
    }

    @Override
    public void inflateView(Context context) {
        LayoutInflater.from(getContext()).inflate(R.layout.festival_refresh_header, this, true);
    }

    @Override
    public void initView() {
        super.initView();
        refreshImage = findViewById(R.id.refresh_image);
        headerContainer = findViewById(R.id.header_container);
    }

    @Override
    public void onImageFetchSuccess(Bitmap bitmap) {
        refreshImage.setImageBitmap(bitmap);
    }

    @Override
    public void onImageFetchFail() {
        // Failure, and a fetch that is still waiting on decoding, both leave the image view empty.
        refreshImage.setImageBitmap(null);
    }

    @Override
    public void onBackgroundColorFetch(int color) {
        // While the festival theme is on, the fetched color is ignored and the layout keeps its
        // own background.
        if (!AppConfig2.getInstance().isFestivalThemeEnabled()) {
            super.onBackgroundColorFetch(color);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Lets the presenter drop this view. FestivalRefreshHeaderPresenter is a singleton and
        // sets its view to null here.
        presenter.destroy();
    }

    public void setPresenter(IRefreshHeaderWithImagePresenter presenter) {
        super.setPresenter(presenter);
        this.presenter = presenter;
        // presenter must not be null, and its view should already be set.
        // FestivalRefreshHeaderPresenter.fetchImage returns without any callback when it has no
        // view.
        this.presenter.fetchImage();
    }

    @Override
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
        super.onStateChanged(refreshLayout, oldState, newState);
        // Refetches only once the finished refresh has fully restored, not on every state change.
        if (oldState == RefreshState.REFRESH_COMPLETE_RESTORING && newState == RefreshState.NONE) {
            presenter.fetchImage();
        }
    }
}

/*
 * Pull-to-refresh header that can place an ad image above the usual frame animation and keep the
 * header open while the ad shows. Its presenter (an IAdRefreshHeaderPresenter) fetches the next
 * image once the header has fully restored to NONE, and delivers it through onImageFetchSuccess or
 * onImageFetchFail. It also times the refresh between REFRESHING and REFRESH_FINISH, and that
 * timing sets how long the header stays after completion. When AppConfig2 reports the ad refresh
 * style, the frame drawables switch to ad arrays and the group background color is ignored.
 * setPresenter must be called before any state change.
 */
package com.wellatro.news.ui.newslist.newstructure.channel.common.refreshcomponent.header;

import com.bytedance.sdk.openadsdk.R;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.wellatro.refreshcomponent.ColorfulFrameRefreshHeader;
import com.wellatro.refreshlayout.RefreshLayout;
import com.wellatro.refreshlayout.RefreshState;

import unnamed.AppConfig2;

/**
 * Pull to refresh header that can show an ad image
 */
public class AdChannelRefreshHeader extends ColorfulFrameRefreshHeader
    implements IAdRefreshHeaderPresenter.IAdRefreshHeaderView {

    private ImageView refreshImage;

    /**
     * True only while a fetched ad bitmap is displayed. It decides whether the header stays at the
     * refreshing position after completion.
     */
    private boolean hasSetImage;
    private IAdRefreshHeaderPresenter presenter;

    public AdChannelRefreshHeader(@NonNull Context context) {
        super(context);
    }

    public AdChannelRefreshHeader(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public AdChannelRefreshHeader(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public TypedArray getLoadingDrawables() {
        if (AppConfig2.getInstance().isAdRefreshStyle()) {
            return getResources().obtainTypedArray(R.array.channel_loading_dra_ad);
        }
        return super.getLoadingDrawables();
    }

    @Override
    public TypedArray getPullingDrawables() {
        if (AppConfig2.getInstance().isAdRefreshStyle()) {
            return getResources().obtainTypedArray(R.array.channel_pulling_dra_ad);
        }
        return super.getPullingDrawables();
    }

    @Override
    public int getRefreshCompletePosition() {
        // With an ad image shown, the header stays fully open at the refreshing position so the
        // image remains visible during the stay time.
        if (hasSetImage) {
            return getRefreshingPosition();
        }
        return super.getRefreshCompletePosition();
    }

    @Override
    public int getStayDurationAfterRefreshComplete() {
        // Delegates to the presenter's animationTime. For AdRefreshHeaderPresenter this is the
        // model's delay: 1500 ms by default, or longer when the ad's show time exceeds the refresh
        // time plus 1500 ms.
        return presenter.animationTime();
    }

    @Override
    public void inflateView(Context context) {
        // Uses the view's own context rather than the parameter, and attaches the layout directly
        // to this header.
        LayoutInflater.from(getContext()).inflate(R.layout
            .ad_pull_to_refresh_header_ui_new, this, true);
    }

    @Override
    public void initView() {
        super.initView();

        // Looked up after super.initView(), which is expected to have inflated the layout
        // containing this id.
        refreshImage = findViewById(R.id.refresh_img);
    }

    @Override
    public void onBackgroundColorFetch(int backgroundColor) {
        // In ad style the ad drawables keep their own look, so the fetched group color is dropped.
        if (!AppConfig2.getInstance().isAdRefreshStyle()) {
            super.onBackgroundColorFetch(backgroundColor);
        }
    }

    @Override
    public void onImageFetchFail() {
        hasSetImage = false;
        refreshImage.setImageBitmap(null);
    }

    @Override
    public void onImageFetchSuccess(Bitmap bitmap) {
        hasSetImage = true;
        refreshImage.setImageBitmap(bitmap);
    }

    @Override
    public void onStateChanged(RefreshLayout layout, RefreshState oldState, RefreshState newState) {
        // The superclass handles the state first, then the presenter hooks below run.
        super.onStateChanged(layout, oldState, newState);

        // Fetching only after a completed refresh has fully restored loads the next ad for the
        // next pull.
        if (oldState == RefreshState.REFRESH_COMPLETE_RESTORING && newState == RefreshState.NONE) {
            presenter.fetchImage();
        }
        if (newState == RefreshState.REFRESHING) {
            presenter.startRefresh();
        }
        // The presenter's return value (the stay delay) is not used here, because the layout reads
        // it through getStayDurationAfterRefreshComplete.
        if (newState == RefreshState.REFRESH_FINISH) {
            presenter.finishRefresh();
        }
    }

    public void setPresenter(IAdRefreshHeaderPresenter presenter) {
        super.setPresenter(presenter);
        this.presenter = presenter;
    }
}

/*
 * Shows a live-video card in a theme channel: a title under the cover and a bottom panel of
 * actions. bindViews caches the title and panel and makes the title clickable, and bindData then
 * fills them from the inherited card and helper. The cover's own title and its background are
 * always hidden here, and the title below takes their place. A title click marks the title read
 * before the base refresh and base click handling run.
 */
package com.wellatro.news.ui.newslist.themechannel;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.HipuApplication;
import com.wellatro.news.R;
import com.wellatro.news.ui.newslist.cardWidgets.CardBottomPanelWrapper;
import com.wellatro.news.ui.newslist.cardWidgets.VideoLiveBaseCardView;

import unnamed.DisplayUtil;
import unnamed.ExposureManager;
import unnamed.FontSizeUtil;

@NBSInstrumented
public class ThemeChannelVideoLiveCardView extends VideoLiveBaseCardView implements ExposureManager.ExposureListener{
    private TextView titleView;
    private CardBottomPanelWrapper bottomPanel;

    protected int cardType = 49;
    /**
     * Passed to the bottom panel as its style type.
     */
    protected int panelType = 1;
    protected String videoType = "video_live";

    public ThemeChannelVideoLiveCardView(Context context) {
        super(context);
    }

    public ThemeChannelVideoLiveCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ThemeChannelVideoLiveCardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void registerNightMode() {
        // Instead of night-mode registration, this hook registers the card with the exposure
        // manager.
        ExposureManager.getInstance().register(this);
    }

    @Override
    protected void bindViews() {
        titleView = (TextView) findViewById(R.id.news_title);
        titleView.setOnClickListener(this);
        bottomPanel = (CardBottomPanelWrapper) findViewById(R.id.buttom_panel_wrapper);
    }

    @Override
    protected void bindData() {
        setupBottomPanel();

        if (liveStatusView != null) {
            // INVISIBLE keeps the status badge's space, so the layout does not shift when it is
            // hidden.
            if (viewHelper.hideStatusView) {
                liveStatusView.setVisibility(View.INVISIBLE);
            } else {
                liveStatusView.setVisibility(View.VISIBLE);
            }
        }

        coverTitleView.setVisibility(View.GONE);
        findViewById(R.id.title_background).setVisibility(View.GONE);
        // An empty or null title collapses the title view, but setTitleRead is still applied to it
        // afterwards.
        if (TextUtils.isEmpty(card.title)) {
            titleView.setVisibility(View.GONE);
        } else {
            titleView.setVisibility(View.VISIBLE);
            titleView.setText(card.title);
            titleView.setTextSize(FontSizeUtil.getTitleSize());
        }
        setTitleRead(titleView, isTitleRead());
    }

    private void setupBottomPanel() {
        // Skipped when the layout has no bottom panel, so the card binds without one.
        if (bottomPanel != null) {
            // Both paddings are subtracted from the smaller of screen width and height.
            int wrapperMaxWidth = (int) (Math.min(DisplayUtil.getScreenWidth(), DisplayUtil.getScreenHeight()) - HipuApplication.getInstanceApplication().getApplicationContext().
                    getResources().getDimension(R.dimen.news_list_padding_left) * 2);
            // For example, a 1080 x 1920 screen with 45 px padding gives 1080 - 90 = 990 px as the
            // panel's maximum width.
            bottomPanel.setData(viewHelper.actionHandler, card, wrapperMaxWidth, true, panelType);
            bottomPanel.setOnLikeChangedListener(new CardBottomPanelWrapper.OnLikeChangedListener() {
                @Override
                public void onClosed() {

                }

                @Override
                public void onLikeChanged(boolean newIsLiked) {
                    // Passes the negation of the new like state to updateLikeState.
                    ThemeChannelVideoLiveCardView.this.updateLikeState(!newIsLiked);
                }
            });
        }
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        switch (view.getId()) {
            case R.id.news_title:
                // With no card bound, the refresh uses visited type 1 and not-opposed.
                refreshTitle(card == null ? 1 : card.getVisitedType(), card == null ? false : card.isOppose);
                break;
        }
        super.onClick(view);
        NBSEventTraceEngine.onClickEventExit();
    }

    @Override
    protected void refreshTitle(int visitedType, boolean isOppose) {
        // The title is marked read before the base refresh runs.
        setTitleRead(titleView, true);
        super.refreshTitle(visitedType, isOppose);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.card_video_live_theme_channel;
    }

    @Override
    public void applyTheme() {
        ExposureManager.getInstance().register((View) this);
    }
}

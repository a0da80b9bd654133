/*
 * Shows a full-screen cover over an advertisement video when a playback round ends, with a replay
 * button and either a download button or a details button, plus an optional image, source and
 * title. Each constructor inflates the layout, looks up the child views, wires their clicks and
 * creates the click record, in that order. bindData decides visibility and fills the views from
 * the bound card, and most playback and lifecycle callbacks hide the cover. Touch positions are
 * recorded as they are dispatched and handed to the presenter on clicks. While attached, the view
 * receives sticky download events and forwards them with its download controller.
 */
package com.wellatro.news.ui.content.video.vine.holder;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.AttrRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.wellatro.ad.data.AdvertisementCard;
import unnamed.DownloadEvent;
import com.wellatro.ad.ui.event.IBaseAdEvent;
import com.wellatro.ad.ui.widget.AdDownloadProgressButton;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.video.model.IVideoData;
import com.wellatro.video.presenter.IVideoPresenter;
import com.wellatro.xiaomi.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.ResourceUtils;
import unnamed.AdDownloadController;
import unnamed.AdDownloadEventHandler;
import unnamed.VideoStateListener;
import unnamed.AdDownloadHelper;
import unnamed.FloatChild;
import unnamed.FixedChild;
import unnamed.DrawableUtils;
import unnamed.ClickData;

public class AdVineCoverView extends FrameLayout implements FloatChild, FixedChild,
        VideoStateListener, View.OnClickListener {
    /**
     * Created in init with a fixed scene and filled in by dispatchTouchEvent. Whatever it holds at
     * click time goes to the presenter.
     */
    public ClickData clickData;
    /**
     * Must be set through setPresenter before any child is clicked, because onClick calls it
     * without a null check.
     */
    public IVideoPresenter presenter;
    public View actionBtnContainer;
    public Group extensionGroup;
    public YdNetworkImageView extensionImage;
    public TextView sourceText;
    public TextView titleText;
    public ConstraintLayout constraintContainer;
    public TextView replayButton;
    public TextView moreButton;
    public AdDownloadProgressButton downloadButton;
    /**
     * Created the first time a download ad is bound and reused afterwards. It stays null for cover
     * views that never bound a download ad, and it is still passed to the download event handler
     * in that state.
     */
    public AdDownloadController downloadController;
    /**
     * The most recent advertisement card from bindData. The template check and download event
     * handling both read it.
     */
    public AdvertisementCard card;

    public AdVineCoverView(@NonNull Context context) {
        super(context);
        // All three constructors share init, so inflation, view lookup and listener setup happen
        // the same way however the view is created.
        init();
    }

    public AdVineCoverView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public AdVineCoverView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * 配置Click相关监听
     */
    public final void bindClickListeners() {
        // The cover starts hidden, and only bindData can reveal it. The root gets no click
        // handler, so only the child views below route to onClick.
        setVisibility(GONE);
        setOnClickListener(null);
        actionBtnContainer.setOnClickListener(this);
        replayButton.setOnClickListener(this);
        extensionImage.setOnClickListener(this);
        sourceText.setOnClickListener(this);
        titleText.setOnClickListener(this);
        moreButton.setOnClickListener(this);
    }

    @Override
    public void bindData(IVideoData data) {
        int index = data.getIndex();
        int count = data.getCount();
        // A card that is not an advertisement leaves the cover untouched, including its current
        // visibility.
        if (data.getCard() instanceof AdvertisementCard) {
            card = (AdvertisementCard) data.getCard();

            // Excluded templates always hide the cover, whatever the playback position.
            if (isTemplateExcluded()) {
                setVisibility(GONE);
                return;
            }

            // 仅在每轮播放结束时显示封面
            if (count > 0 && (index + 1) % count == 0) {
                setVisibility(VISIBLE);
            } else {
                return;
            }

            applyButtonColor(actionBtnContainer, card);

            // Download ads swap the details button for the progress button. The lazily created
            // controller is rebound to the current card on every bind.
            if (AdDownloadHelper.isDownloadAd(card)) {
                moreButton.setVisibility(GONE);
                downloadButton.setVisibility(VISIBLE);

                if (downloadController == null) {
                    downloadController = new AdDownloadController(downloadButton);
                }
                downloadController.bind(card, null, 5);
            } else {
                downloadButton.setVisibility(GONE);
                moreButton.setVisibility(VISIBLE);
                // An empty or null activity button name falls back to the fixed label "查看详情".
                moreButton.setText(TextUtils.isEmpty(card.huodongButtonName) ? "查看详情" : card.huodongButtonName);
            }

            // The image, source and title are shown only as a group and only when the card carries
            // a video extension. Otherwise the whole group is hidden.
            if (card.videoExtension != null) {
                extensionGroup.setVisibility(VISIBLE);
                extensionImage.withImageUrl(card.videoExtension.imageUrl)
                        .withDirectUrl(true)
                        .build();
                sourceText.setText(card.getSource());
                titleText.setText(card.title);
            } else {
                extensionGroup.setVisibility(GONE);
            }
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The down position and time are stored first so that the later up event completes the
        // same click record.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            clickData.setDownX((int) ev.getX());
            clickData.setDownY((int) ev.getY());
            clickData.setDownTime(System.currentTimeMillis());
        } else if (ev.getAction() == MotionEvent.ACTION_UP) {
            clickData.setUpX((int) ev.getX());
            clickData.setUpY((int) ev.getY());
            clickData.setUpTime(System.currentTimeMillis());
            // The up event also captures the view's current size, so the record describes where in
            // the cover the tap landed.
            clickData.setWidth(getWidth());
            clickData.setHeight(getHeight());
            setClickData(clickData);
        }
        // Recording never consumes the event, so children still receive it and their click
        // listeners fire.
        return super.dispatchTouchEvent(ev);
    }

    public ClickData getClickData() {
        return clickData;
    }

    @Override
    public void hideView() {
        setVisibility(GONE);
    }

    /**
     * 加载布局
     */
    public void inflateLayout() {
        // Inflates straight into this FrameLayout, so the layout's views become its children and
        // findViewById can see them afterwards.
        LayoutInflater.from(getContext()).inflate(2131558672, this, true);
    }

    @Override
    public boolean isNullable() {
        return false;
    }

    @Override
    public void onActivityPause() {
        hideVideoView();
    }

    @Override
    public void onActivityResume() {

    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Attach can happen more than once, and the check avoids registering the same subscriber
        // twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onBrightChangeStart() {

    }

    @Override
    public void onClick(View view) {
        int i = view.getId();
        // The details button, extension image, source and title all lead to the same presenter
        // call, carrying the latest recorded touch data.
        if (i == R.id.more_button || i == R.id.extension_image || i == R.id.cover_source || i == R.id.cover_title) {
            presenter.onGetMoreButtonClick(getClickData());
        } else if (i == R.id.replay_button) {
            // The cover hides before the presenter replays, so it does not stay over the restarted
            // video.
            setVisibility(GONE);
            presenter.onReplayButtonClick(getContext());
        }
    }

    @Override
    public void onControlsVisible(boolean visible, boolean showFullScreenBtn) {

    }

    @Override
    public void canFullScreen(boolean canFullScreen) {

    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Unregistering on detach stops a cover that is off screen from handling download events.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Because the subscription is sticky, a download event posted before this view attached is
     * still delivered when it registers. Removing it after handling stops it from being delivered
     * again on later registrations.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEventMainThread(IBaseAdEvent baseAdEvent) {
        if (baseAdEvent instanceof DownloadEvent) {
            DownloadEvent downloadEvent = (DownloadEvent) baseAdEvent;
            AdDownloadEventHandler.handleDownloadEvent(card,
                    downloadController, downloadEvent);
            EventBus.getDefault().removeStickyEvent(baseAdEvent);
        }
    }

    @Override
    public void onDoubleTap(MotionEvent e) {

    }

    @Override
    public void onFullScreenChanged(boolean isFullScreen) {

    }

    @Override
    public void onPlayerReset() {

    }

    @Override
    public void onQualityChanged(String key, String title) {

    }

    @Override
    public boolean shouldPlay(IVideoData data) {
        // The cover never vetoes playback.
        return true;
    }

    @Override
    public void onHideVideo(IVideoData data) {
        setVisibility(GONE);
    }

    @Override
    public void onVideoBufferStart() {

    }

    @Override
    public void onVideoComplete() {

    }

    @Override
    public void onVideoDataChanged(IVideoData data) {

    }

    @Override
    public void onVideoDragEnd(int delta) {

    }

    @Override
    public void onVideoDragStart() {

    }

    @Override
    public void onVideoEnd() {

    }

    @Override
    public void onVideoError() {
        // Errors, stops, hide requests and activity pause all hide the cover, so it only stays
        // visible while a finished round is on screen.
        setVisibility(GONE);
    }

    @Override
    public void onVideoInfo(IVideoData videoData) {

    }

    @Override
    public void onVideoStart() {

    }

    @Override
    public void onVideoStop(IVideoData videoData) {
        setVisibility(GONE);
    }

    @Override
    public void onVideoPlay(IVideoData videoData, boolean firstCreate) {

    }

    @Override
    public void onVideoLoad(IVideoData videoData, boolean refresh) {

    }

    @Override
    public void onVideoTitle(String title) {

    }

    @Override
    public void onVideoSet(IVideoData videoData) {

    }

    @Override
    public void onVideoUpdate(IVideoData videoData) {

    }

    @Override
    public void onVideoProgressUpdate(long progress, long currPosition, int percent) {

    }

    @Override
    public void onVideoSeek(long videoTime) {

    }

    @Override
    public void onVideoPause() {

    }

    @Override
    public void onVideoPrepared() {

    }

    @Override
    public void onVideoRelease() {

    }

    @Override
    public void onVideoReady() {

    }

    @Override
    public void onVolumeChanged(boolean isSilent, int volume) {

    }

    @Override
    public void onVolumeChangeStart() {

    }

    /**
     * 查找控件
     */
    public final void bindViews() {
        // Needs inflateLayout to have run first, otherwise every lookup finds nothing and the
        // click wiring that follows fails.
        constraintContainer = findViewById(R.id.cover_container);
        replayButton = findViewById(R.id.replay_button);
        moreButton = findViewById(R.id.more_button);
        actionBtnContainer = findViewById(R.id.action_btn_container);
        downloadButton = findViewById(R.id.download_button);
        extensionGroup = findViewById(R.id.extension_group);
        extensionImage = findViewById(R.id.extension_image);
        sourceText = findViewById(R.id.cover_source);
        titleText = findViewById(R.id.cover_title);
    }

    @Override
    public void hideQualities() {

    }

    @Override
    public void hideSpeedList() {

    }

    @Override
    public void hideVideoView() {
        setVisibility(GONE);
    }

    public void initViews() {
        bindViews();
    }

    /**
     * 初始化控件,视图,事件等公用处理
     */
    public final void init() {
        // The order matters: views must exist before lookup, and lookup must finish before
        // listeners are attached to them.
        inflateLayout();
        initViews();
        setupListeners();

        clickData = new ClickData().setScene("full_screen_immersive");
    }

    @Override
    public void setClickData(ClickData clickData) {
        this.clickData = clickData;
    }

    @Override
    public void setPresenter(IVideoPresenter presenter) {
        this.presenter = presenter;
    }

    public void setupListeners() {
        bindClickListeners();
    }

    @Override
    public void showQualities() {

    }

    @Override
    public void showSpeedList() {

    }

    @Override
    public void showVideoView() {

    }

    public final void applyButtonColor(View containerView, AdvertisementCard card) {
        if (containerView == null) {
            return;
        }

        // mutate gives this view its own copy of the drawable, so the colour change does not reach
        // other views that share the layout background. The background must be a GradientDrawable.
        GradientDrawable background = (GradientDrawable) containerView.getBackground().mutate();
        background.setColor(getButtonColor(card));
        containerView.setBackground(background);
    }

    public final int getButtonColor(AdvertisementCard card) {
        if (card == null) {
            // Without a card, the default colour resource is used directly.
            return ResourceUtils.getColor(2131100554);
        }
        // card.vineBtnColor is parsed with a fallback resource chosen by ad type: download ads use
        // one id, and the others use the same id as the null-card case.
        return DrawableUtils.parseColor(card.vineBtnColor,
                AdDownloadHelper.isDownloadAd(card) ?
                        2131100861 : 2131100554);
    }

    /**
     * 判断当前广告模板是否不显示封面
     *
     * @return 属于不显示封面的模板时返回true
     */
    public final boolean isTemplateExcluded() {
        // Templates 22, 24, 122 and 124 never show the cover. With no card bound, nothing is
        // excluded.
        return card != null &&
                (card.getTemplate() == 22 ||
                        card.getTemplate() == 24 ||
                        card.getTemplate() == 122 ||
                        card.getTemplate() == 124);
    }
}

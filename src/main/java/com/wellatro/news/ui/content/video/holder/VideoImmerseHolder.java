/*
 * Holds one card in the immersive video list. It binds a live-video card's cover, title, source
 * and info bars, sizes the cover by the card's aspect ratio, and fades the control panel and
 * footer in and out. A click on the title starts the card by setting VideoManager state and
 * calling the action helper. Clicks on the play button, panel or footer go to the VideoListener.
 * Control visibility depends on whether VideoManager reports this card's video as the one playing;
 * while it is, both overlays are forced gone. The hidden flag, set from outside, blocks panel
 * clicks and lets a touch swap the overlays for the video controller.
 */
package com.wellatro.news.ui.content.video.holder;

import com.wellatro.news.R;
import android.annotation.SuppressLint;
import android.os.Build;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.image.YdRatioImageView;
import com.wellatro.news.ui.newslist.cardWidgets.IVideoCardView;
import com.wellatro.news.ui.newslist.data.VideoLiveCard;
import com.wellatro.news.ui.newslist.newstructure.card.helper.ImmerseVideoCardViewActionHelper;
import com.wellatro.news.ui.newslist.newstructure.card.helper.VideoLiveCardViewActionHelper;
import com.wellatro.news.ui.widgets.video.VideoBottomInfoPartView;
import com.wellatro.news.ui.widgets.video.VideoInfoTopPartView;
import com.wellatro.news.util.AnimationUtil;
import com.wellatro.video.VideoManager;

import unnamed.ClickGuard;
import unnamed.DensityUtils;
import unnamed.StatusBarUtil;
import unnamed.VideoListener;

public class VideoImmerseHolder extends BaseHolderIV<Card> implements View.OnClickListener, View.OnTouchListener, IVideoCardView {

    public final TextView titleView;
    public final TextView sourceView;
    public YdRatioImageView videoImage;
    public ImageView playButton;

    public final VideoInfoTopPartView topInfoPart;
    public final VideoBottomInfoPartView bottomInfoPart;

    public FrameLayout footerLayout;
    public final View statusBarView;
    public View spacerView;
    public VideoLiveCard currentCard;
    /**
     * Receives play requests and controller display. onTouch calls it while hidden, so it must be
     * set before touches arrive in that state.
     */
    public VideoListener videoListener;
    public VideoLiveCardViewActionHelper actionHelper;

    public final String tag = VideoImmerseHolder.class.getSimpleName();

    /**
     * True when the overlays are meant to be hidden. Panel and footer clicks are ignored while it
     * is set.
     */
    public boolean hidden;


    public FrameLayout controlPanel;

    @SuppressLint("ClickableViewAccessibility")
    public VideoImmerseHolder(View itemView) {
        super(itemView);
        videoImage = (YdRatioImageView) itemView.findViewById(R.id.video_image);

        titleView = (TextView) itemView.findViewById(R.id.video_title);
        titleView.setOnClickListener(this);
        sourceView = (TextView) itemView.findViewById(R.id.source_text);
        spacerView = itemView.findViewById(R.id.spacer_view);
        // Runs once after the first layout. The spacer takes the title's measured height plus
        // 60dp, or 1dp when there is no title, and then the listener removes itself. Example: a
        // 90px title at density 3 gives 90 + 180 = 270px.
        spacerView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                ViewGroup.LayoutParams params = spacerView.getLayoutParams();
                if (!TextUtils.isEmpty(titleView.getText())) {
                    params.height = titleView.getHeight() + DensityUtils.dp(60);
                } else {
                    params.height = DensityUtils.dp(1);
                }
                spacerView.setLayoutParams(params);
                spacerView.setLayoutParams(params);

                // The removal method was renamed in API 16, so older versions need the deprecated
                // name.
                if (Build.VERSION.SDK_INT >= 16) {
                    spacerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                } else {
                    spacerView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                }
            }
        });
        bottomInfoPart = (VideoBottomInfoPartView) itemView.findViewById(R.id.bottom_info);
        bottomInfoPart.setVideoCardView(this);
        topInfoPart = (VideoInfoTopPartView) itemView.findViewById(R.id.top_info);

        playButton = (ImageView) itemView.findViewById(R.id.play_iv);
        playButton.setOnClickListener(this);
        statusBarView = itemView.findViewById(R.id.view_placeholder);
        LinearLayout.LayoutParams statusBarParams = (LinearLayout.LayoutParams) statusBarView.getLayoutParams();
        // From API 19 the status bar can be translucent, so the placeholder grows by the status
        // bar height to keep content below it.
        if (Build.VERSION.SDK_INT >= 19) {
            statusBarParams.height = statusBarParams.height + StatusBarUtil.getStatusBarHeight();
        }
        statusBarView.setLayoutParams(statusBarParams);
        footerLayout = (FrameLayout) itemView.findViewById(R.id.footer_layout);
        controlPanel = (FrameLayout) itemView.findViewById(R.id.control_panel);
        controlPanel.setOnClickListener(this);
        controlPanel.setOnTouchListener(this);
        footerLayout.setOnClickListener(this);
        videoImage.withStrokeWidth_2(0);
        videoImage.withRadius_2(0);
    }

    @Override
    public ImageView getPlayButton() {
        return playButton;
    }

    @Override
    public ImageView getVideoImageView() {
        return videoImage;
    }

    /**
     * Stores the flag and animates the overlays to the opposite state: true fades them out, false
     * fades them in.
     */
    public void setHidden(boolean hidden) {
        this.hidden = hidden;
        animateControls(!hidden, 200);
    }

    /**
     * Ignores rapid repeat taps. Otherwise it prepares VideoManager to switch to this card's video
     * in immersive, auto-switching mode, then lets the action helper handle the click. currentCard
     * must be bound before this runs.
     */
    public final void playCurrentVideo() {
        if (ClickGuard.isRapidClick()) {
            return;
        }
        VideoManager.getInstance().beginSwitchVideo();
        VideoManager.getInstance().setPendingId(currentCard.videoUrl);
        VideoManager.getInstance().setAutoSwitch(true);
        VideoManager.getInstance().updateFragmentCount(true);
        VideoManager.getInstance().setImmerse(true);
        if (actionHelper != null) {
            actionHelper.doClick(currentCard, this, getAdapterPosition(), true);
        }
    }

    @Override
    public void onClick(View v) {
        // Nothing happens before a card is bound.
        if (currentCard == null) {
            return;
        }
        switch (v.getId()) {
            case R.id.video_title:
                playCurrentVideo();
                break;
            case R.id.play_iv:
                // The play button calls playVideo with false. The panel and footer call it with
                // true, and only while not hidden.
                if (videoListener != null) {
                    videoListener.playVideo(itemView, currentCard, false);
                }
                break;
            case R.id.control_panel:
            case R.id.footer_layout:
                if (videoListener != null && !hidden) {
                    videoListener.playVideo(itemView, currentCard, true);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onClickTitle() {
        playCurrentVideo();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // A touch down while hidden, with the panel still shown, fades the overlays out and asks
        // for the video controller. Returning true consumes the touch, so the panel's click does
        // not fire.
        if (event.getAction() == MotionEvent.ACTION_DOWN && hidden && controlPanel.getVisibility() == View.VISIBLE) {
            animateControls(false, 200);
            videoListener.showVideoController();
            return true;
        }
        return false;
    }

    @Override
    public void onBindViewHolder(Card card, Object object) {
    }

    /**
     * @return 内容可用的高度
     */
    public int getContentWidth() {
        // Height left for content: screen height minus 128dp and minus the status bar. Example: a
        // 1920px screen at density 3 with a 72px status bar gives 1920 - 384 - 72 = 1464px.
        int contentHeight = DensityUtils.getScreenHeight() - DensityUtils.dp(128) - StatusBarUtil.getStatusBarHeight();
        return contentHeight;
    }

    /**
     * 获取高宽比, 规定尺寸的卡片按图片尺寸计算, 其他情况为16:9
     *
     * @param card 卡片
     * @return height to width ratio
     */
    public final float getAspectRatio(Card card) {
        // The default 0.5625 is a 9:16 height-to-width ratio. Special-size cards use their
        // picture's ratio, capped so the cover at full screen width is no taller than
        // getContentWidth. Example: a 1080x1920 picture on a 1080px-wide screen would need 1920px;
        // with 1464px available the ratio becomes 1464 / 1080 ≈ 1.356.
        float ratio = 0.5625f;
        if (card instanceof VideoLiveCard) {
            VideoLiveCard videoLiveCard = (VideoLiveCard) card;
            if (videoLiveCard.isSpecialSize()) {//规定长宽时
                float tempRatio = videoLiveCard.picHeight / (float) videoLiveCard.picWidth;
                int maxHeight = getContentWidth();
                float computeHeight = DensityUtils.getScreenWidth() * tempRatio;
                if (computeHeight >= maxHeight) {
                    //如果宽固定占满，高度超过的情况，需要高度不能超过
                    ratio = maxHeight / (float) DensityUtils.getScreenWidth();
                } else {
                    ratio = tempRatio;
                }
            }
        }
        return ratio;
    }

    public boolean isControlsVisible() {
        // 播放当前视频时只看控制面板是否可见
        boolean controlVisible = controlPanel.getVisibility() == View.VISIBLE;
        if (isCurrentVideoPlaying()) {
            return controlVisible;
        }
        return controlVisible && footerLayout.getVisibility() == View.VISIBLE;
    }

    public final boolean isCurrentVideoPlaying() {
        // With no card bound, null is passed to the manager's comparison.
        String currentVid = currentCard != null ? currentCard.videoUrl : null;
        return VideoManager.getInstance().isSameVideo(currentVid, true);
    }

    public void setActionHelper(ImmerseVideoCardViewActionHelper actionHelper) {
        this.actionHelper = actionHelper;
        // The bottom info bar gets the same helper, so its own actions go through it.
        bottomInfoPart.setVideoLiveCardViewActionHelper(actionHelper);
    }

    public void bindCard(Card card, int position) {
        // Cards of other types are ignored, and the previous card stays bound.
        if (!(card instanceof VideoLiveCard)) {
            return;
        }
        currentCard = (VideoLiveCard) card;
        // Without both picture dimensions the image size falls back to 960x540, a 16:9 frame.
        if (currentCard.picWidth > 0 && currentCard.picHeight > 0) {
            videoImage.setCustomizedImageSize(currentCard.picWidth, currentCard.picHeight);
        } else {
            videoImage.setCustomizedImageSize(960, 540);
        }
        videoImage.setLengthWidthRatio(getAspectRatio(currentCard));
        if (currentCard.isSpecialSize()) {//规定尺寸的情况下FIT_CENTER
            videoImage.setmScaleType(ImageView.ScaleType.FIT_CENTER);
            // The cover picture is used when present, otherwise the card image.
            String imageUrl = TextUtils.isEmpty(currentCard.mCoverPicture) ? currentCard.image : currentCard.mCoverPicture;
            videoImage.setImageUrl(imageUrl, 7, false);
        } else {
            videoImage.setmScaleType(ImageView.ScaleType.FIT_XY);
            videoImage.setImageUrl(currentCard.image, 5, false);
        }

        titleView.setText(currentCard.title);

        bottomInfoPart.bindCard(currentCard);
        topInfoPart.bindCard(currentCard);
        // The source row is hidden and its text cleared when empty, so a recycled holder shows no
        // stale source.
        if (!TextUtils.isEmpty(currentCard.contentSource)) {
            sourceView.setVisibility(View.VISIBLE);
            sourceView.setText(currentCard.contentSource);
        } else {
            sourceView.setVisibility(View.GONE);
            sourceView.setText("");
        }
    }

    public void setVideoListener(VideoListener videoListener) {
        this.videoListener = videoListener;
    }

    public void animateControls(boolean toogle, int duration) {
        // While this card's video plays, both overlays are forced gone first. The check below then
        // compares against a hidden panel, and no fade-in happens.
        if (isCurrentVideoPlaying()) {
            footerLayout.setVisibility(View.GONE);
            controlPanel.setVisibility(View.GONE);
        }

        // Nothing to animate when the overlays already match the requested state.
        if (toogle == isControlsVisible()) {
            return;
        }

        if (toogle) {
            if (!isCurrentVideoPlaying()) {
                AnimationUtil.fadeIn(controlPanel);
                AnimationUtil.fadeIn(footerLayout);
            }
        } else {
            if (!isCurrentVideoPlaying()) {
                AnimationUtil.fadeOutGone(controlPanel);
                AnimationUtil.fadeOutGone(footerLayout);
            }
        }
    }

    public void setStatusBarVisible(boolean visible) {
        statusBarView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public VideoLiveCard getCard() {
        return currentCard;
    }
}

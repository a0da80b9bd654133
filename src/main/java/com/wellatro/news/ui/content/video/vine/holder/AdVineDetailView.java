/*
 * Renders an advertisement card as a full-screen overlay on a vertical video: its source, its
 * title with an ad tag, and one of three call-to-action layouts (extension cover, thumbnail, or
 * plain action button). setAdCard fills the text, images and download bindings through renderCard.
 * refreshLayout then picks which layout to show and starts an ActionButtonTimer, which reveals
 * that layout after the card's show time and recolours its container at the longer of the show and
 * discolouration times. Presenter callbacks drive the seek bar's look, a countdown near the end of
 * the video, and a "more" click when the video switches after that countdown has appeared. Taps on
 * the title, source and action views go to the presenter if one is set, otherwise to
 * AdClickRouter, with touch data recorded in dispatchTouchEvent; download progress arrives as
 * sticky EventBus events while the view is attached.
 */
package com.wellatro.news.ui.content.video.vine.holder;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.CountDownTimer;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.AttrRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;

import com.wellatro.ad.data.AdvertisementCard;
import com.wellatro.ad.thirdad.AllClickParamData;
import com.wellatro.ad.thirdad.ThirdAdData;
import unnamed.DownloadEvent;
import com.wellatro.ad.ui.event.IBaseAdEvent;
import com.wellatro.ad.ui.widget.AdDownloadProgressButton;
import com.wellatro.customwidgets.textview.ShrinkTextView2BackUp;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.nightmode.widget.YdTextView;
import com.wellatro.video.model.IVideoData;
import com.wellatro.video.presenter.IVideoPresenter;
import com.wellatro.xiaomi.R;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.ResourceUtils;
import unnamed.Logger2;
import unnamed.AdDownloadController;
import unnamed.AdDownloadEventHandler;
import unnamed.ThirdAdClickHelper;
import unnamed.VideoDetailListener;
import unnamed.AdDownloadHelper;
import unnamed.FloatChild;
import unnamed.FixedChild;
import unnamed.CenteredImageSpan;
import unnamed.DrawableUtils;
import unnamed.ClickData;
import unnamed.AdClickRouter;
import unnamed.VineVideoPresenter;
import unnamed.DensityUtils;

/**
 * Implements several player-listener interfaces, many of whose callbacks are left empty here; the
 * ones with bodies handle progress, resume, drag end, show and source switching.
 */
public class AdVineDetailView extends FrameLayout implements FloatChild, FixedChild, VideoDetailListener, View.OnClickListener {
    public int bufferPercent;
    public YdTextView countdownText;
    /**
     * Created in init with click type "full_screen_immersive". dispatchTouchEvent fills in the
     * down/up positions and times, and onClick and onVideoSwitch pass it on with each click.
     */
    public ClickData clickData;
    /**
     * Non-null while an ActionButtonTimer is running. startCountDown only creates a timer when
     * this is null, and cancelCountDown clears it (the timer's own onFinish calls that too), so
     * repeated refreshLayout calls do not stack timers.
     */
    public CountDownTimer countDownTimer;
    public TextView coverAction;
    public AdDownloadProgressButton coverDownloadButton;

    public TextView coverSource;
    public TextView coverTitle;

    public AdvertisementCard adCard;

    /**
     * A single controller shared by the cover, thumbnail and vine download buttons; renderCard
     * repoints it with setProgressButton before each bindCard.
     */
    public AdDownloadController downloadHelper;

    public FrameLayout downloadButtonContainer;

    /**
     * Set true by onVideoResume. While true, the seek bar's touch listener consumes touches; every
     * ACTION_DOWN resets it to false, so only the rest of a gesture already in progress is
     * swallowed.
     */
    public boolean interacting;

    /**
     * Raised by updateCountdown once the remaining time is 3 or less. onVideoSwitch consumes it:
     * it fires one more-button click and then clears the flag.
     */
    public boolean moreButtonPending;

    public IVideoPresenter presenter;

    public SeekBar progressSeekBar;

    /**
     * Handle for the 5-second timer started by startAutoHideTimer; cancelSubscription disposes it
     * and sets it to null.
     */
    public Disposable subscription;

    public Group vineBaseGroup;
    public TextView vineBaseSource;

    public int loopCount = 0;

    /**
     * Each constructor ends in init(), so the views are inflated, bound and wired before setters
     * such as setAdCard or setPresenter can run.
     */
    public AdVineDetailView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public AdVineDetailView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public ShrinkTextView2BackUp vineBaseTitle;

    public TextView vineDetailButton;
    public AdDownloadProgressButton vineDownloadButton;

    public View actionBtnContainer;
    public Group actionBtnGroup;

    public YdNetworkImageView extensionImage;
    public Group extensionGroup;

    public FrameLayout thumbnailBtnContainer;
    public YdNetworkImageView thumbnailImage;
    public TextView thumbnailTitle;
    public TextView thumbnailSource;
    public AdDownloadProgressButton thumbnailDownloadButton;
    public TextView thumbnailAction;
    public Group thumbnailGroup;

    public AdVineDetailView(@NonNull Context context) {
        super(context);
        init();
    }

    /**
     * Acts only for thumbnail ads, meaning no video extension and button_type 2. It hides the base
     * info and action groups, then pulses the thumbnail button container from 100% to 92% and
     * back. ActionButtonTimer.animateOwner calls this when it first reveals a button.
     */
    public void startThumbnailAnimation() {
        if (isThumbnailAd()) {
            vineBaseGroup.setVisibility(View.GONE);
            actionBtnGroup.setVisibility(View.GONE);
            // Both pivots are 0.5 relative to the view itself, so the container shrinks toward its
            // own centre rather than its top-left corner.
            ScaleAnimation scaleAnimation = new ScaleAnimation(1.0f, 0.92f, 1.0f, 0.92f,
                    Animation.RELATIVE_TO_SELF, 0.5f,
                    Animation.RELATIVE_TO_SELF, 0.5f);
            scaleAnimation.setDuration(500);
            // INFINITE with REVERSE gives a 500 ms shrink, then a 500 ms grow, repeated for as
            // long as the animation stays on the view.
            scaleAnimation.setRepeatCount(Animation.INFINITE);
            scaleAnimation.setRepeatMode(Animation.REVERSE);
            thumbnailBtnContainer.startAnimation(scaleAnimation);
        }

    }

    /**
     * attachToRoot is true, so the inflated children become children of this FrameLayout and
     * bindViews can find them with findViewById.
     */
    public void inflateLayout() {
        LayoutInflater
                .from(getContext())
                .inflate(2131558673, this, true);
    }

    /**
     * Must run after inflateLayout. findViewById returns null for any id the inflated layout
     * lacks, and later methods dereference these fields without null checks.
     */
    public void bindViews() {
        vineBaseSource = findViewById(R.id.vine_base_source);
        vineBaseTitle = findViewById(R.id.vine_base_title);
        vineDetailButton = findViewById(R.id.vine_detail_button);
        vineDownloadButton = findViewById(R.id.vine_download_button);
        actionBtnContainer = findViewById(R.id.action_btn_container);
        actionBtnGroup = findViewById(R.id.action_btn_group);
        extensionGroup = findViewById(R.id.extension_group);
        extensionImage = findViewById(R.id.extension_image);
        thumbnailImage = findViewById(R.id.thumbnail_image);
        thumbnailTitle = findViewById(R.id.thumbnail_title);
        thumbnailSource = findViewById(R.id.thumbnail_source);
        thumbnailDownloadButton = findViewById(R.id.thumbnail_download);
        thumbnailAction = findViewById(R.id.thumbnail_action);

        coverSource = findViewById(R.id.cover_source);
        coverTitle = findViewById(R.id.cover_title);
        coverAction = findViewById(R.id.cover_action);
        coverDownloadButton = findViewById(R.id.cover_download_button);
        downloadButtonContainer = findViewById(R.id.extension_btn_container);

        // The controller starts out tied to the cover button; renderCard moves it to whichever
        // download button the chosen layout uses.
        downloadHelper = new AdDownloadController(coverDownloadButton);

        countdownText = findViewById(R.id.countdown_text);
        progressSeekBar = findViewById(R.id.vine_seek_bar);
        vineBaseGroup = findViewById(R.id.vine_base_group);

        thumbnailGroup = findViewById(R.id.thumbnail_group);
        thumbnailBtnContainer = findViewById(R.id.thumbnail_btn_container);
    }

    /**
     * The order matters: bindListeners dereferences fields that bindViews sets, and bindViews
     * needs the inflated hierarchy.
     */
    public final void init() {
        inflateLayout();
        bindViews();
        bindListeners();
        setVisibility(VISIBLE);
        this.clickData = new ClickData().setClickType("full_screen_immersive");
    }

    /**
     * Seven views send their clicks to onClick, and seek bar changes go to the presenter. The seek
     * bar callbacks call presenter without a null check, so setPresenter must have run before the
     * user can drag.
     */
    public void bindListeners() {
        vineBaseSource.setOnClickListener(this);
        vineBaseTitle.setOnClickListener(this);
        vineDetailButton.setOnClickListener(this);
        coverAction.setOnClickListener(this);
        thumbnailAction.setOnClickListener(this);
        findViewById(R.id.extension_bg).setOnClickListener(this);
        findViewById(R.id.thumbnail_bg).setOnClickListener(this);
        progressSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // 非人为改变进度，直接返回
                if (!fromUser) return;
                // The raw SeekBar progress value is forwarded unchanged; the presenter decides how
                // it maps to a playback position.
                presenter.doVideoDragging(progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                presenter.doVideoDragStart();
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                presenter.doVideoDragEnd();
            }
        });
        progressSeekBar.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Clearing the flag on every new press means a value left over from onVideoResume
                // cannot block a fresh drag.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    interacting = false;
                }
                // Returning true consumes the event, so the SeekBar never sees it and the bar does
                // not move.
                if (interacting) {
                    return true;
                }
                // Style 2 switches to the dragging drawables. Returning false lets the SeekBar go
                // on to handle the touch itself.
                setProgressStyle(2);
                return false;
            }
        });
        // Starts in style 0: the bar is invisible and any pending 5-second timer is disposed.
        setProgressStyle(0);
    }

    /**
     * Chooses between the progress-button and text-button variants throughout renderCard, and
     * between the two fallback colours in getActionBtnColor.
     */
    public final boolean isDownloadAd() {
        return AdDownloadHelper.isDownloadAd(adCard);
    }


    /**
     * Setting the field to null after cancel is what lets a later startCountDown create a new
     * timer.
     */
    public final void cancelCountDown() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    /**
     * Resets to the base state. It stops the button timer, paints both button containers with the
     * same resource colour, shows the base group and hides the extension and thumbnail groups.
     * actionBtnGroup's visibility is left unchanged.
     */
    public void showBaseInfo() {
        cancelCountDown();
        setRoundedBackgroundColor(downloadButtonContainer, ResourceUtils.getColor(2131100200));
        setRoundedBackgroundColor(actionBtnContainer, ResourceUtils.getColor(2131100200));
        vineBaseGroup.setVisibility(VISIBLE);
        extensionGroup.setVisibility(GONE);
        thumbnailGroup.setVisibility(GONE);
    }

    /**
     * Called from onVideoDragEnd. Cancelling first means a second drag restarts the 5-second wait
     * instead of running two timers. Observable.timer emits a single value and then completes, so
     * the work happens in onComplete. observeOn keeps setProgressStyle on the main thread.
     */
    public final void startAutoHideTimer() {
        cancelSubscription();
        Observable.timer(5, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onComplete() {
                        // Style 1 shows the normal drawables; it does not hide the bar.
                        setProgressStyle(1);
                        cancelSubscription();
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Long aLong) {

                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        // Keeping the disposable lets cancelSubscription, and through it
                        // setProgressStyle(0), stop a timer that has not fired yet.
                        subscription = d;
                    }
                });
    }

    /**
     * The view's background must be a GradientDrawable, or the cast fails. mutate() gives this
     * view its own drawable state, so changing the colour does not also recolour other views that
     * share the same background resource.
     */
    public final void setRoundedBackgroundColor(View view, int color) {
        if (view == null) return;
        GradientDrawable drawable = (GradientDrawable) view.getBackground().mutate();
        drawable.setColor(color);
        view.setBackground(drawable);
    }

    /**
     * Chooses which call-to-action layout to show. Cards with a video extension use the extension
     * group, button_type 2 uses the thumbnail group, and any other type uses the action group.
     * Each is shown at once only when the show time is 0 or less; in every case a timer is started
     * to reveal it or recolour it. Example: no extension, button_type 2, vineBtnShowTime 0, a
     * video URL and videoDuration 15 gives canShowButton true (0 < 15), so the base group is
     * hidden and the thumbnail group shown immediately.
     */
    public void refreshLayout() {
        if (adCard == null) {
            return;
        }
        // For thumbnail ads the action group is also made visible here in the action colour;
        // startThumbnailAnimation hides it again once the timer reveals the thumbnail button.
        if (isThumbnailAd()) {
            setRoundedBackgroundColor(actionBtnContainer, getActionBtnColor());
            actionBtnGroup.setVisibility(VISIBLE);
        } else {
            actionBtnGroup.setVisibility(GONE);
        }
        // With an extension and a positive show time, the group stays hidden here and the
        // ActionButtonTimer makes it visible later.
        if (adCard.videoExtension != null) {
            if (canShowButton()) {
                if (isShowTimeElapsed()) {
                    extensionGroup.setVisibility(VISIBLE);
                }
                startCountDown(true);
            }
        } else {
            // The thumbnail layout replaces the base info instead of sitting beside it, hence the
            // base group is hidden.
            if (adCard.button_type == 2) {
                if (canShowButton()) {
                    if (isShowTimeElapsed()) {
                        vineBaseGroup.setVisibility(GONE);
                        thumbnailGroup.setVisibility(VISIBLE);
                    }
                    startCountDown(false);
                }
            } else {
                if (canShowButton()) {
                    if (isShowTimeElapsed()) {
                        actionBtnGroup.setVisibility(VISIBLE);
                    }
                    startCountDown(false);
                }
            }
        }
    }

    /**
     * Uses the card's vineBtnColor through DrawableUtils.parseColor, with one of two ids as
     * fallback depending on isDownloadAd. With no card, the colour comes from ResourceUtils with
     * the same choice of id.
     */
    private int getActionBtnColor() {
        if (adCard == null) {
            return ResourceUtils.getColor(isDownloadAd() ? 2131100861 : 2131100554);
        }
        return DrawableUtils.parseColor(adCard.vineBtnColor, isDownloadAd() ? 2131100861 : 2131100554);
    }


    /**
     * The remaining time is duration minus progress, in whatever unit the caller passes. Example:
     * duration 15, progress 13 gives 2, which is 3 or less, so the countdown text appears and
     * moreButtonPending is raised. A progress past the duration gives a negative value, which also
     * passes the check.
     */
    public final void updateCountdown(long progress, long duration) {
        long deltaProgress = duration - progress;
        if (countdownText != null && deltaProgress <= 3) {
            countdownText.setVisibility(VISIBLE);
            moreButtonPending = true;
            countdownText.setText(String.format(getResources().getString(2131820939), deltaProgress));
        }
    }

    /**
     * True when the show time is zero or negative, meaning the button should appear without
     * waiting; false when there is no card.
     */
    public final boolean isShowTimeElapsed() {
        return adCard != null && adCard.vineBtnShowTime <= 0;
    }

    /**
     * Matches the middle branch of refreshLayout: no extension, and button_type 2.
     */
    public final boolean isThumbnailAd() {
        return adCard != null && adCard.videoExtension == null && adCard.button_type == 2;
    }

    public final boolean hasVideoUrl() {
        return adCard != null && !TextUtils.isEmpty(adCard.videoUrl);
    }

    /**
     * Seconds are converted to milliseconds. The timer runs for the longer of the two card times
     * and reveals the button vineBtnShowTime seconds in. Example: show 5 and discolouration 8 give
     * a total of 8000 ms; the button appears at about 5 s and the container is recoloured at 8 s.
     * The container view from getButtonView is what the timer recolours, and the group from
     * getButtonGroup is what it reveals.
     */
    public final void startCountDown(boolean isExtension) {
        if (countDownTimer == null && adCard != null) {
            int maxTime = Math.max(adCard.vineBtnDiscolorationTime, adCard.vineBtnShowTime);
            countDownTimer = new ActionButtonTimer(this, getButtonView(adCard.button_type, isExtension), getButtonGroup(adCard.button_type, isExtension), getActionBtnColor(), adCard.vineBtnShowTime * 1000, maxTime * 1000).start();
        }
    }

    /**
     * Uses the same selection rule as getButtonGroup, so the two return a matching container and
     * group: extension first, then thumbnail for button_type 2, then the action button.
     */
    public final View getButtonView(int buttonType, boolean isExtension) {
        if (isExtension) {
            return downloadButtonContainer;
        }
        return buttonType == 2 ? thumbnailBtnContainer : actionBtnContainer;
    }

    public final Group getButtonGroup(int buttonType, boolean isExtension) {
        if (isExtension) {
            return extensionGroup;
        }
        return buttonType == 2 ? thumbnailGroup : actionBtnGroup;
    }

    /**
     * Only renders the content. Which layout becomes visible is decided separately by
     * refreshLayout.
     */
    public void setAdCard(AdvertisementCard adCard) {
        this.adCard = adCard;
        renderCard();
    }

    /**
     * Appends the ad tag to the base title as an image span, then fills the views for the
     * extension, thumbnail or plain layout. Each layout shows either a download progress button
     * bound to the shared controller or a text action button.
     */
    public final void renderCard() {
        if (adCard == null) {
            return;
        }
        vineBaseSource.setText(getFormattedString(2131822338, adCard.getSource()));
        SpannableStringBuilder builder = new SpannableStringBuilder(((Card) adCard).title);
        // Empty when noAdTag is set; otherwise the card's own adTag, or a string resource when
        // that is empty.
        String adTagText = adCard.noAdTag ? "" : TextUtils.isEmpty(adCard.adTag) ? getFormattedString(2131820621) : adCard.adTag;
        // A pre-draw listener runs after the title has been measured and laid out, so getLineCount
        // and getLayout return real values here.
        this.vineBaseTitle.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                // When the title wraps, move the ad tag onto its own line
                if (!TextUtils.isEmpty(((Card) adCard).title) && vineBaseTitle.getLineCount() > 1) {
                    String text = (vineBaseTitle.getText()).toString();
                    final int secondLineStart = vineBaseTitle.getLayout().getLineStart(1);
                    // Acts only when the second line starts at or after the end of the title, so
                    // that only the appended tag wrapped. Example: title "ABCDE" with tag "TAG"
                    // and the second line starting at 5 gives textWithoutTag "ABCD" and newText
                    // "ABCD\nETAG". The new span then covers the last three characters.
                    if (vineBaseTitle.getLayout().getLineStart(1) >= ((Card) adCard).title.length()) {
                        String textWithoutTag = text.substring(0, secondLineStart - 1);
                        String newText = text.replace(textWithoutTag, textWithoutTag + "\n");
                        SpannableString sb = new SpannableString(newText);
                        Drawable mDrawable = ResourceUtils.getDrawable(2131230987);
                        mDrawable.setBounds(DensityUtils.dp2px(4.0f),
                                0,
                                DensityUtils.dp2px(4.0f) + DensityUtils.dp2px(32.0f),
                                DensityUtils.dp2px(18.0f));
                        CenteredImageSpan imageSpan = new CenteredImageSpan(mDrawable);
                        sb.setSpan(imageSpan, newText.length() - adTagText.length(), newText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        vineBaseTitle.setText(sb);
                    }
                }
                // Unregistering makes this rewrite run once. Returning false cancels the current
                // draw pass, so the replaced text is drawn on the next one.
                AdVineDetailView.this.getViewTreeObserver().removeOnPreDrawListener(this);
                return false;
            }
        });

        SpannableString sb = new SpannableString(adTagText);

        // The bounds start at 4dp from the left and run to 36dp, so the drawable is 32dp wide and
        // 18dp high. The span covers the whole tag text.
        Drawable mDrawable = ResourceUtils.getDrawable(2131230987);
        mDrawable.setBounds(DensityUtils.dp2px(4.0f),
                0,
                DensityUtils.dp2px(4.0f) + DensityUtils.dp2px(32.0f),
                DensityUtils.dp2px(18.0f));
        CenteredImageSpan imageSpan = new CenteredImageSpan(mDrawable);
        sb.setSpan(imageSpan, 0, sb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.append(sb);

        vineBaseTitle.setHighlightText(adTagText);
        vineBaseTitle.setHightlightImageSpan(imageSpan);
        vineBaseTitle.setText(builder);
        // Fallback label for the text buttons when the card's huodongButtonName is empty.
        final String moreDetail = "查看详情";
        if (adCard.videoExtension != null) {
            extensionImage.withImageUrl_2(adCard.videoExtension.imageUrl).withDirectUrl(true).build();
            coverSource.setText(adCard.videoExtension.title);
            coverTitle.setText(adCard.videoExtension.description);
            if (isDownloadAd()) {
                coverAction.setVisibility(GONE);
                coverDownloadButton.setVisibility(VISIBLE);
                downloadHelper.setProgressButton(coverDownloadButton);
                // The same controller is bound to the card again each time its progress button is
                // switched.
                downloadHelper.bindCard(adCard, null, 5);
            } else {
                coverDownloadButton.setVisibility(GONE);
                coverAction.setVisibility(VISIBLE);
                coverAction.setText(!TextUtils.isEmpty(adCard.huodongButtonName) ? adCard.huodongButtonName : moreDetail);
            }
        } else {
            // Thumbnail ads fill the thumbnail views and then also run the vine button setup
            // below. For download ads, the shared controller therefore ends up on
            // vineDownloadButton, the last setProgressButton call.
            if (adCard.button_type == 2) {
                thumbnailTitle.setText(adCard.title);
                thumbnailSource.setText(String.format("@%s", adCard.getSource()));
                thumbnailImage.withImageUrl_2(adCard.getImageUrl()).withDirectUrl(true).build();
                if (isDownloadAd()) {
                    thumbnailAction.setVisibility(GONE);
                    thumbnailDownloadButton.setVisibility(VISIBLE);
                    downloadHelper.setProgressButton(thumbnailDownloadButton);
                    downloadHelper.bindCard(adCard, null, 5);
                } else {
                    thumbnailDownloadButton.setVisibility(GONE);
                    thumbnailAction.setVisibility(VISIBLE);
                    thumbnailAction.setText(TextUtils.isEmpty(adCard.huodongButtonName) ? moreDetail : adCard.huodongButtonName);
                }
            }
            if (isDownloadAd()) {
                vineDetailButton.setVisibility(GONE);
                vineDownloadButton.setVisibility(VISIBLE);
                downloadHelper.setProgressButton(vineDownloadButton);
                downloadHelper.bindCard(adCard, null, 5);
            } else {
                vineDownloadButton.setVisibility(GONE);
                vineDetailButton.setVisibility(VISIBLE);
                vineDetailButton.setText(!TextUtils.isEmpty(adCard.huodongButtonName) ? adCard.huodongButtonName : moreDetail);
            }
        }
    }

    /**
     * Returns an empty string instead of failing when there is no context.
     */
    public final String getFormattedString(int resId, Object... args) {
        if (getContext() == null) return "";
        return getContext().getString(resId, args);
    }

    @Override
    public void onFullScreenChange(boolean isFullScreen) {
    }


    @Override
    public void onActivityPause() {
        hideVideoView();
    }

    @Override
    public void onActivityResume() {

    }

    /**
     * The isRegistered check keeps a second attach from registering twice, which EventBus rejects.
     * onDetachedFromWindow undoes the registration.
     */
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onBrightChangeStart() {

    }

    /**
     * All seven ids follow one path. With a presenter, the click and its ClickData go to the
     * presenter. Otherwise the card goes through AdClickRouter: third-party ads receive params
     * built by ThirdAdClickHelper, and other ads get a click_type extra.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.thumbnail_bg:
            case R.id.vine_base_source:
            case R.id.vine_base_title:
            case R.id.vine_detail_button:
            case R.id.extension_bg:
            case R.id.cover_action:
            case R.id.thumbnail_action:
                if (presenter != null) {
                    presenter.onGetMoreButtonClick(clickData);
                } else {
                    AllClickParamData data = new AllClickParamData(clickData);
                    if (!ThirdAdData.isThirdAd(this.adCard)) {
                        HashMap<String, String> addition = null;
                        // The extra map stays null when there is no click type, so nothing is
                        // added for that case.
                        if (!TextUtils.isEmpty(clickData.getClickType())) {
                            addition = new HashMap<>();
                            addition.put("click_type", clickData.getClickType());
                        }
                        AdClickRouter.of(adCard).handleClick(getContext(), addition, data);
                    } else {
                        AdClickRouter.of(adCard).handleThirdAdClick(getContext(), ThirdAdClickHelper.buildClickParams(getContext(), this.adCard, data));
                    }
                }
                break;
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onDestroy() {
    }

    @Override
    public void onDoubleTap(MotionEvent event) {

    }

    /**
     * Sticky delivery means a download event posted before this view registered still arrives on
     * attach. Removing it after handling stops it being delivered again to the next registration.
     * Events of other types are ignored and stay sticky.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEventMainThread(IBaseAdEvent adEvent) {
        if (adEvent instanceof DownloadEvent) {
            DownloadEvent event = (DownloadEvent) adEvent;
            AdDownloadEventHandler.handleDownloadEvent(adCard, downloadHelper,
                    event);
            EventBus.getDefault().removeStickyEvent(adEvent);
        }
    }

    @Override
    public boolean canPlay(IVideoData videoData) {
        return true;
    }

    @Override
    public void onVideoPrepared() {
    }

    /**
     * The countdown runs only with a VineVideoPresenter whose countdown is enabled, and only for
     * the four template ids in isVideoTemplate. Position and duration then go to updateCountdown.
     */
    @Override
    public void onVideoProgress(long position, long duration, int bufferedPercent) {
        if (!(presenter instanceof VineVideoPresenter)) {
            return;
        }
        if (((VineVideoPresenter) presenter).isCountdownDisabled() || !isVideoTemplate()) {
            return;
        }
        Logger2.d("TAG", "onVideoProgress: " + " [position, duration, bufferPercent] " + this.bufferPercent);
        updateCountdown(position, duration);
    }

    @Override
    public void onVideoPlay(IVideoData videoData, boolean isAutoPlay) {
    }

    @Override
    public void onVideoComplete(IVideoData videoData) {
    }

    @Override
    public void showTip(String msg) {

    }

    @Override
    public void hideVideoView() {
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onBufferEnd() {
    }

    @Override
    public void onOrientationChange(boolean isLandscape, int orientation) {
    }

    @Override
    public void onVideoError() {
    }

    /**
     * Hides the overlay when the incremented source index is a multiple of getQuality. Example: a
     * count of 3 and an index of 2 give 3 % 3 == 0, so the view is hidden; an index of 0 gives 1,
     * so it stays. A count of 0 skips the modulo entirely. A pending countdown then fires one
     * more-button click and clears its text.
     */
    @Override
    public void onVideoSwitch(IVideoData videoData) {
        int sourceIndex = videoData.getSourceIndex();
        int sourceCount = videoData.getQuality();
        if (sourceCount > 0) {
            sourceIndex++;
            if (sourceIndex % sourceCount == 0) {
                setVisibility(GONE);
            }
        }
        if (moreButtonPending && presenter != null) {
            presenter.onGetMoreButtonClick(clickData);
            moreButtonPending = false;
            if (countdownText != null) {
                countdownText.setText("");
                countdownText.setVisibility(GONE);
            }
        }
    }


    /**
     * Positions from getX/getY are relative to this view, and times are wall-clock milliseconds.
     * The view's size is stored on release. The event is always passed to super, so the children
     * still receive it.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent motionEvent) {
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            clickData.setDownX((int) motionEvent.getX());
            clickData.setDownY((int) motionEvent.getY());
            clickData.setDownTime(System.currentTimeMillis());
        } else if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
            clickData.setUpX((int) motionEvent.getX());
            clickData.setUpY((int) motionEvent.getY());
            clickData.setUpTime(System.currentTimeMillis());
            clickData.setViewWidth(getWidth());
            clickData.setViewHeight(getHeight());
            setClickData(clickData);
        }
        return super.dispatchTouchEvent(motionEvent);
    }

    @Override
    public void onVideoRelease() {
    }

    /**
     * Shows the overlay and the seek bar in style 1. Setting interacting makes the touch listener
     * swallow the rest of any seek-bar gesture until the next ACTION_DOWN.
     */
    @Override
    public void onVideoResume(IVideoData videoData) {
        setVisibility(VISIBLE);
        setProgressStyle(1);
        interacting = true;
    }

    @Override
    public void onVideoBufferStart() {
    }

    @Override
    public void onVideoDragEnd(int progress) {
        // After 5 seconds without another drag, the bar goes back from the dragging style to style
        // 1.
        startAutoHideTimer();
    }

    @Override
    public void onVideoDragStart() {
    }

    @Override
    public void onVideoSeek(long seekPosition) {

    }

    @Override
    public void onVideoShow(IVideoData videoData) {
        setVisibility(VISIBLE);
    }

    @Override
    public void onVideoPause() {
    }

    @Override
    public void onVolumeChangeStart() {
    }

    public ClickData getClickData() {
        return clickData;
    }

    @Override
    public void setClickData(ClickData clickData) {
        this.clickData = clickData;
    }

    @Override
    public void setPresenter(IVideoPresenter presenter) {
        // A VineVideoPresenter also receives the seek bar, so it can update the bar's progress
        // itself.
        this.presenter = presenter;
        if (presenter instanceof VineVideoPresenter) {
            ((VineVideoPresenter) presenter).setSeekBar(progressSeekBar);
        }
    }

    @Override
    public boolean isNullable() {
        return false;
    }

    public final boolean isVideoTemplate() {
        // The card's template must be one of these four ids for the countdown to run.
        return adCard != null && (adCard.getTemplate() == 22 || adCard.getTemplate() == 24 || adCard.getTemplate() == 122 || adCard.getTemplate() == 124);
    }

    public final boolean canShowButton() {
        // With no video URL the button can always be shown. Otherwise the show time must be less
        // than videoDuration. Example: show 5 and duration 15 give true, while show 20 gives
        // false, so refreshLayout starts no timer and shows no button.
        return adCard != null && (!hasVideoUrl() || adCard.vineBtnShowTime < adCard.videoDuration);
    }

    @Override
    public void onVideoPrepare(IVideoData videoData) {

    }

    @Override
    public void canFullScreen(boolean isFullScreen) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void onVideoStart(IVideoData videoData, boolean isAutoPlay) {
    }

    @Override
    public void updateTimeText(String startTime, String endTime) {
    }

    @Override
    public void onControllerChange(boolean needPause, boolean resetDjust) {
    }

    @Override
    public void onVideoClose() {
    }

    @Override
    public void showVideoView() {
    }

    @Override
    public void onVideoEnd(IVideoData videoData) {
    }

    @Override
    public void onVideoStartLoad(IVideoData videoData) {
    }

    @Override
    public void showSpeedList() {
    }

    @Override
    public void hideSpeedList() {
    }


    @Override
    public void hideQualities() {
    }

    @Override
    public void showQualities() {
    }

    @Override
    public void onVideoReset() {
    }

    @Override
    public void onVideoRetry() {
    }

    /**
     * Styles 1 and 2 make the bar visible with two different drawable pairs. Any other value, such
     * as 0, makes it INVISIBLE (still taking layout space) and cancels a pending 5-second timer.
     */
    public final void setProgressStyle(int progressStyle) {
        Rect rect;
        switch (progressStyle) {
            case 1:
                progressSeekBar.setVisibility(VISIBLE);
                // The old drawable's bounds are copied onto the new one, so it draws at the same
                // size without waiting for another layout pass.
                rect = progressSeekBar.getProgressDrawable().getBounds();
                progressSeekBar.setProgressDrawable(getResources().getDrawable(2131234044));
                progressSeekBar.setThumb(getResources().getDrawable(2131234047));
                progressSeekBar.getProgressDrawable().setBounds(rect);
                break;
            case 2:
                progressSeekBar.setVisibility(VISIBLE);
                rect = progressSeekBar.getProgressDrawable().getBounds();
                progressSeekBar.setProgressDrawable(getResources().getDrawable(2131234042));
                progressSeekBar.setThumb(getResources().getDrawable(2131234045));
                progressSeekBar.getProgressDrawable().setBounds(rect);
                break;
            default:
                cancelSubscription();
                progressSeekBar.setVisibility(INVISIBLE);
                break;
        }
        progressSeekBar.postInvalidate();
    }

    /**
     * Works when nothing is pending too; the reference ends up null either way.
     */
    public final void cancelSubscription() {
        if (this.subscription != null) {
            this.subscription.dispose();
        }
        this.subscription = null;
    }

    /**
     * Holds only weak references, so the running timer does not by itself keep the overlay or its
     * button views from being collected; each callback checks for cleared references before using
     * them.
     */
    public static class ActionButtonTimer extends CountDownTimer {
        public final int showDelay;
        public int finalColor;
        public WeakReference<AdVineDetailView> viewRef;
        public WeakReference<View> containerRef;
        public WeakReference<View> buttonRef;

        public boolean buttonShown;

        public ActionButtonTimer(AdVineDetailView owner, View container, View button, int finalColor, int showMillis, int totalMillis) {
            // Ticks every 500 ms for the whole discolouration span.
            super(totalMillis, 500);
            // A threshold on the time remaining: the button appears once millisUntilFinished drops
            // to this value. Example: total 8000 and show 5000 give 3000, reached about 5 s in.
            // When the show time equals the total (say 5 s and discolouration 2 s), this is 0 and
            // the reveal waits for onFinish.
            this.showDelay = totalMillis - showMillis;
            this.finalColor = finalColor;
            this.viewRef = new WeakReference<>(owner);
            this.containerRef = new WeakReference<>(container);
            this.buttonRef = new WeakReference<>(button);
        }

        /**
         * Reveals the button here if no tick did, so it always appears by the end. It then
         * recolours the container and clears the owner's timer, letting refreshLayout start
         * another. If the container or owner has been collected, it stops after the reveal.
         */
        @Override
        public void onFinish() {
            View container = containerRef.get();
            if (!buttonShown) {
                showButton();
            }
            AdVineDetailView owner = viewRef.get();
            if (container == null || owner == null) {
                return;
            }
            GradientDrawable drawable = (GradientDrawable) container.getBackground().mutate();
            drawable.setColor(finalColor);
            container.setBackground(drawable);
            owner.cancelCountDown();
        }

        @Override
        public void onTick(long millisUntilFinished) {
            if (showDelay < millisUntilFinished) {
                return;
            }
            if (!buttonShown) {
                showButton();
            }
        }

        /**
         * buttonShown is set only when the referenced view still exists, so a cleared reference
         * leaves it false and onFinish tries again.
         */
        public final void showButton() {
            View button = buttonRef.get();
            if (button != null) {
                buttonShown = true;
                button.setVisibility(VISIBLE);
                animateOwner();
            }
        }

        /**
         * startThumbnailAnimation does nothing unless the owner currently holds a thumbnail ad.
         */
        public final void animateOwner() {
            if (viewRef != null && viewRef.get() != null) {
                viewRef.get().startThumbnailAnimation();
            }
        }
    }
}

/*
 * A composite view that sits under a video card and shows the author's avatar and name, the
 * comment count, share buttons and a follow button; it also hosts a recommendation panel that
 * opens after a follow succeeds. bindCard fills the view from a card and recomputes the follow,
 * comment, external-button and share states. Following and unfollowing go through channelService
 * as Rx calls whose results come back on the main thread. Each success records lastFollowTime and
 * posts a ChannelStatusEvent, which other instances receive over EventBus while they are attached.
 * The recommendation panel is added to the extra container and opened by animating its height
 * between minHeight and maxHeight.
 */
package com.wellatro.news.ui.widgets.video;

import com.wellatro.news.R;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.transition.ChangeBounds;
import androidx.transition.Fade;
import androidx.transition.TransitionManager;
import androidx.transition.TransitionSet;

import com.wellatro.customwidgets.button.YdProgressButton;
import com.wellatro.customwidgets.imagetextview.TextWithImageView;
import com.wellatro.news.data.Channel;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.image.YdRoundedImageView;
import com.wellatro.news.ui.newslist.cardWidgets.IVideoCardView;
import com.wellatro.news.ui.newslist.data.BaseVideoLiveCard;
import com.wellatro.news.ui.newslist.data.VideoLiveCard;
import com.wellatro.news.ui.newslist.newstructure.card.helper.IFavoriteHelper;
import com.wellatro.news.ui.newslist.newstructure.card.helper.IVideoSourceHelper;
import com.wellatro.news.ui.newslist.newstructure.card.helper.VideoLiveCardViewActionHelper;
import com.wellatro.news.ui.newslist.newstructure.card.helper.VideoSourceActionHelper;
import com.wellatro.news.ui.share2.ShareFragment;
import com.wellatro.news.ui.share2.business.adapter.BaseCardShareDataAdapter;
import com.wellatro.news.ui.yidianhao.recommend.RecommendVideoWemediaView;
import com.wellatro.nightmode.widget.YdImageView;
import com.wellatro.nightmode.widget.YdLinearLayout;
import com.wellatro.nightmode.widget.YdTextView;
import com.wellatro.share2.YdSocialMedia;
import com.wellatro.share2.business.ShareItem;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.CardActionHelper;
import unnamed.ResourceUtils;
import unnamed.Logger2;
import unnamed.YoukuHelper;
import unnamed.ChannelListObserver;
import unnamed.ChannelState;
import unnamed.SocialShareManager;
import unnamed.FollowedConfig;
import unnamed.WeixinListenerHolder;
import unnamed.RecommendReportInfo;
import unnamed.ChannelDataHelper;
import unnamed.ChannelStatusEvent;
import unnamed.ChannelManager;
import unnamed.SubscribeCallback;
import unnamed.FocusCardSwitch;
import unnamed.ReportEvent;
import unnamed.ToastUtil;

/**
 * Custom view for the video info part.
 */
public class VideoInfoPartViewFlow extends YdLinearLayout
        implements View.OnClickListener, YdProgressButton.OnButtonClickListener {

    /**
     * Start and end heights for the recommend view's height animation: 0 when collapsed, the
     * recommend view dimension when expanded.
     */
    public final int minHeight;
    public final int maxHeight;

    public BaseVideoLiveCard card;
    public String reportInfo;

    public IVideoSourceHelper sourceHelper;
    public VideoLiveCardViewActionHelper actionHelper;
    public IVideoCardView videoCardView;
    public SubscribeCallback channelService;
    public ImageView videoThumbnail;

    /**
     * Recomputed by updateCommentVisibility as commentCount > 0.
     */
    public boolean hasComments = true;
    /**
     * Mirrors setEnabled and gates only onClick; the follow button's callbacks ignore it.
     */
    public boolean clickEnabled = true;
    /**
     * Set to true only by setEnableRecommendWemedia. It gates loading recommendations after a
     * follow and blocks the whole unfollow path.
     */
    public boolean recommendEnabled;

    public ImageView loadingView;

    public YdImageView primaryFollowIcon;
    public View expandTrigger;
    /**
     * Flipped only by animateExpand, so it tracks the direction of the last height animation that
     * was started.
     */
    public boolean expanded;

    public ValueAnimator heightAnimator;
    /**
     * The last value the height animator produced, used as the start of the next animation so that
     * a reversal begins from the current height.
     */
    public int currentHeight;

    public YdRoundedImageView avatarImage;
    public YdNetworkImageView weMediaAvatar;

    public TextView nameText;
    public TextView secondaryNameText;

    public TextWithImageView titleWithImage;

    public ConstraintLayout mainLayout;
    public ConstraintLayout secondaryLayout;
    public ConstraintSet mainConstraints = new ConstraintSet();
    public ConstraintSet secondaryConstraints = new ConstraintSet();
    public TransitionSet sceneTransition;
    public TextView commentCountText;

    public ImageView commentView;
    public ImageView wechatShareView;
    public ImageView momentsShareView;
    public ImageView shareView;
    public YdTextView youkuButton;

    public YdProgressButton followButton;
    public YdProgressButton secondaryFollowButton;
    public YdImageView secondaryFollowIcon;

    public FrameLayout container;
    public RecommendVideoWemediaView recommendView;
    public YdImageView primaryCloseIcon;
    public YdImageView secondaryCloseIcon;

    /**
     * Stays -1 until the first successful follow or unfollow. It is compared with incoming event
     * timestamps so that this view skips its own events.
     */
    public long lastFollowTime = -1;

    /**
     * Collects the disposables of the follow and unfollow requests, added through doOnSubscribe.
     */
    public final CompositeDisposable disposables = new CompositeDisposable();

    public VideoInfoPartViewFlow(Context context) {
        this(context, null);
    }

    public VideoInfoPartViewFlow(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * initViews must run before initWidgets, because initWidgets clones the layouts and wires
     * listeners on the views that initViews looks up.
     */
    public VideoInfoPartViewFlow(Context context, AttributeSet attrs,
                                 int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        minHeight = 0;
        maxHeight = (int) ResourceUtils.getDimension(R.dimen.recommend_wemedia_view_height);

        initViews();
        initWidgets();
    }

    @Override
    public void onClick(View v) {
        // Clicks are ignored while the view is disabled via setEnabled(false).
        if (!clickEnabled) {
            return;
        }

        // Avatar and name open the source, the title part opens the comment flow, and the two
        // share buttons pass codes 10 and 11 to shareTo. The youku_imageview listener is attached
        // only for cards that carry that card type.
        switch (v.getId()) {
            case R.id.sender_avatar:
            case R.id.sender_name:
                openSource();
                break;
            case R.id.comment_title_part:
                onCommentClick();
                break;
            case R.id.comment_button:
                openComments();
                break;
            case R.id.wechat_friend_share_button:
                shareTo(10);
                break;
            case R.id.wechat_timeline_share_button:
                shareTo(11);
                break;
            case R.id.share_button:
                showShareDialog();
                break;
            case R.id.youku_imageview:
                // On success, reports the open with the card title and id, plus a flag that is
                // true only when the message equals "open_youku_from_app". On failure, only the
                // message is logged.
                YoukuHelper.getInstance().openYouku(getContext(), card.youkuCard, new YoukuHelper.Callback() {
                    @Override
                    public void onResult(boolean isSucess, String message) {
                        if (isSucess) {
                            YoukuHelper.getInstance().reportOpen(card.youkuCard.title, ((Card) card).id, "open_youku_from_app".equals(message));
                        } else {
                            Logger2.d(YoukuHelper.TAG, message);
                        }
                    }
                }, true);
                break;
            default:
                break;
        }
    }

    /**
     * Follow flow: reports event 301, puts the button into loading, and subscribes to the source
     * through a Channel that has only fromId set. The result is handled on the main thread.
     */
    @Override
    @SuppressLint("CheckResult")
    public void onClickInUnSelectedState(View v) {
        final Channel channel = new Channel();
        channel.fromId = card.sourceFromId;

        new ReportEvent
                .Builder(301)
                .page(17)
                .docId(((Card) card).id)
                .fromId(card.sourceFromId)
                .groupId(ChannelState.getInstance().groupId)
                .pageId(card.pageId)
                .submit();

        // Loading starts before the request so that the button shows progress until onLoadSuccess
        // or onLoadFailed.
        followButton.startLoading();
        channelService.subscribeChannel(channel)
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        disposables.add(disposable);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean result) throws Exception {
                        if (result) {
                            followButton.onLoadSuccess();

                            // Recommendations load only when enabled. loadChannels resets the
                            // panel before it requests the recommended channels.
                            if (recommendEnabled) {
                                loadChannels(card.sourceFromId);
                            }

                            // The timestamp is stored before posting, so onUpdateFollowStateEvent
                            // in this same view sees an equal timestamp and ignores its own event.
                            VideoInfoPartViewFlow.this.lastFollowTime = System.currentTimeMillis();
                            EventBus.getDefault()
                                    .post(new ChannelStatusEvent(channel.fromId,
                                            channel.name,
                                            true,
                                            lastFollowTime));
                        } else {
                            // A false result and a thrown error are handled the same way: the
                            // button fails, the panel closes and a failure toast is shown.
                            followButton.onLoadFailed();
                            resetPanel();

                            ToastUtil.show("订阅未成功", false);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        followButton.onLoadFailed();
                        resetPanel();

                        ToastUtil.show("订阅未成功", false);
                    }
                });
    }

    /**
     * Unfollow flow, available only when recommendations are enabled. It looks up the subscribed
     * channel, reports event 304, unsubscribes, and on success posts a ChannelStatusEvent with
     * followed set to false.
     */
    @Override
    public void onClickInSelectedState(View v) {
        if (!recommendEnabled) {
            return;
        }

        // When the channel is null a failure toast is shown and nothing is reported or
        // unsubscribed.
        final Channel channel = channelService.getChannel(card.sourceFromId);
        if (channel == null) {
            ToastUtil.show("取消订阅未成功", false);
            return;
        }
        new ReportEvent
                .Builder(304)
                .page(17)
                .docId(((Card) card).id)
                .fromId(card.sourceFromId)
                .groupId(ChannelState.getInstance().groupId)
                .pageId(card.pageId)
                .submit();

        followButton.startLoading();
        channelService.unsubscribeChannel(channel)
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        disposables.add(disposable);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean result) throws Exception {
                        if (result) {
                            followButton.onLoadSuccess();
                            // After an unfollow the recommendation panel is closed.
                            resetPanel();

                            VideoInfoPartViewFlow.this.lastFollowTime = System.currentTimeMillis();
                            EventBus.getDefault()
                                    .post(new ChannelStatusEvent(channel.fromId,
                                            channel.name,
                                            false,
                                            lastFollowTime));
                        } else {
                            followButton.onLoadFailed();

                            ToastUtil.show("取消订阅未成功", false);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        followButton.onLoadFailed();

                        ToastUtil.show("取消订阅未成功", false);
                    }
                });
    }

    @Override
    public void onAttachedToWindow() {
        // The isRegistered check in registerEventBus keeps repeated attaches from registering
        // twice.
        registerEventBus();
        super.onAttachedToWindow();
    }

    @Override
    public void onDetachedFromWindow() {
        // Cancels the height animator so it stops resizing the recommend view after detach.
        if (heightAnimator != null) {
            heightAnimator.cancel();
        }
        unregisterEventBus();
        super.onDetachedFromWindow();
    }

    /**
     * Handles a share item or action picked by its code.
     *
     * @param actionCode share item / action code
     */
    public final void shareTo(int actionCode) {
        // Codes 10 and 11 pick a social media target and share. Codes 30 and 31 toggle the
        // favorite without sharing, and any other code does nothing. showShareDialog sends the
        // dialog's item codes back through here.
        YdSocialMedia socialMedia = null;
        boolean canShare = true;

        switch (actionCode) {
            case 10:
                socialMedia = ShareItem.WECHAT.convert2YdSocialMedia();
                break;
            case 11:
                socialMedia = ShareItem.MOMENTS.convert2YdSocialMedia();
                break;
            // 30 and 31 take the same path, so either code toggles the like state based on
            // card.isLike.
            case 30:
            case 31:
                canShare = false;
                toggleFavorite();
                break;
            default:
                canShare = false;
        }

        if (canShare) {
            // The share data is built with the channel found by the card's channelFromId. The cast
            // means this path requires the view's context to be an Activity.
            BaseCardShareDataAdapter shareDataAdapter = BaseCardShareDataAdapter.create(card, ChannelManager.getInstance().getChannelById(((Card) card).channelFromId));
            SocialShareManager.getInstance()
                    .share((Activity) getContext(),
                            shareDataAdapter,
                            socialMedia,
                            new WeixinListenerHolder(
                                    getContext(),
                                    shareDataAdapter,
                                    socialMedia,
                                    false,
                                    null)
                    );
        }
    }

    public final void initWidgets() {
        sourceHelper = new VideoSourceActionHelper(getContext());
        channelService = new ChannelDataHelper();

        // Snapshots the main layout's initial constraints for bindCard to restore, and the
        // detached secondary layout's constraints as the target of animateLayoutChange.
        mainConstraints.clone(mainLayout);
        secondaryConstraints.clone(secondaryLayout);

        // Fade-in and bounds changes run together when the layout switches to the secondary
        // constraints.
        sceneTransition = new FadeAndBoundsTransition();

        // The typeface is created from the app assets on every construction and applied only to
        // the comment count text.
        Typeface typeface = Typeface
                .createFromAsset(getContext()
                        .getAssets(), "fonts/DIN Alternate Bold.ttf");
        commentCountText.setTypeface(typeface);

        avatarImage.withRoundAsCircle_2(true);
        avatarImage.setOnClickListener(this);
        nameText.setOnClickListener(this);
        titleWithImage.setOnClickListener(this);
        commentView.setOnClickListener(this);
        wechatShareView.setOnClickListener(this);
        momentsShareView.setOnClickListener(this);
        shareView.setOnClickListener(this);

        followButton.setOnButtonClickListener(this);
    }

    public final void initViews() {
        // The outer layout is inflated into this view first, then the content layout into
        // extra_container, so mainLayout lives inside container next to any recommend view added
        // later.
        inflate(getContext(), R.layout.widget_info_video__, this);
        container = findViewById(R.id.extra_container);
        inflate(getContext(), R.layout.widget_info_video_content__, container);

        mainLayout = findViewById(R.id.included_main_container);
        // Inflated with no parent and never attached. It serves only as a template: the visibility
        // changes made on its children are captured by secondaryConstraints.clone and applied to
        // mainLayout by view id.
        secondaryLayout = (ConstraintLayout) LayoutInflater.from(getContext())
                .inflate(R.layout.widget_info_video_content_cntd__, null);

        avatarImage = findViewById(R.id.sender_avatar);
        weMediaAvatar = findViewById(R.id.media_avatar);
        nameText = findViewById(R.id.sender_name);
        secondaryNameText = secondaryLayout.findViewById(R.id.sender_name);

        titleWithImage = findViewById(R.id.comment_title_part);
        commentCountText = titleWithImage.getTextView();

        commentView = findViewById(R.id.comment_button);
        wechatShareView = findViewById(R.id.wechat_friend_share_button);
        momentsShareView = findViewById(R.id.wechat_timeline_share_button);
        shareView = findViewById(R.id.share_button);

        followButton = findViewById(R.id.follow);
        secondaryFollowButton = secondaryLayout.findViewById(R.id.follow);

        primaryFollowIcon = findViewById(R.id.follow_icon);
        primaryCloseIcon = findViewById(R.id.close_icon);

        secondaryFollowIcon = secondaryLayout.findViewById(R.id.follow_icon);
        secondaryCloseIcon = secondaryLayout.findViewById(R.id.close_icon);

        expandTrigger = findViewById(R.id.follow_icon_wrapper);

        youkuButton = findViewById(R.id.youku_imageview);

        initHeightAnimator();
    }

    /**
     * The animator is created without values; animateExpand sets the start and end before every
     * start.
     */
    public final void initHeightAnimator() {
        heightAnimator = new ValueAnimator();
        heightAnimator.setInterpolator(new DecelerateInterpolator());
        heightAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int value = (int) animation.getAnimatedValue();
                currentHeight = value;

                // currentHeight is updated even when no recommend view exists, so the next
                // animation still starts from the tracked height.
                if (recommendView == null) return;

                ViewGroup.LayoutParams lp = recommendView.getLayoutParams();
                lp.height = value;
                recommendView.setLayoutParams(lp);
            }
        });
    }

    /**
     * Removes the recommend view stored on the container, stops the loading spin and cancels the
     * height animation. After this, showRecommendView builds a new recommend view.
     */
    public final void cancelAnimations() {
        // The recommend view is stored on the container as a tag
        if (container.getTag(2131363832) instanceof View) {
            View view = (View) container.getTag(2131363832);
            container.removeView(view);
            recommendView = null;
        }

        if (loadingView != null) {
            loadingView.clearAnimation();
        }

        if (heightAnimator != null) {
            heightAnimator.cancel();
        }
    }

    /**
     * Does nothing for UGC cards, for cards whose authorDType is "source" in any letter case, or
     * when the context is not an Activity.
     */
    public final void openSource() {
        // 如果是UGC文章，点击头像没有反应
        if (hasUgcInfo()) {
            return;
        }

        if ("source".equalsIgnoreCase(card.authorDType)) {
            return;
        }

        if ((getContext() instanceof Activity)) {
            BaseVideoLiveCard card = this.card;
            boolean hasUgcInfo = card != null && card.getUgcInfo() != null;
            if (hasUgcInfo) {
                sourceHelper.launchUGCSource(this.card);
            } else {
                sourceHelper.launchWemediaChannel(card);
            }
        }
    }

    public final boolean hasUgcInfo() {
        return card.getUgcInfo() != null;
    }

    /**
     * The pop window flag is true when there are no comments. For example, commentCount 0 gives
     * true and 3 gives false. Nothing happens without an action helper.
     */
    public final void onCommentClick() {
        if (actionHelper != null) {
            actionHelper.setPopWindowShow(((Card) card).commentCount <= 0);
            actionHelper.commentVideo(card, videoCardView);
        }
    }

    /**
     * The source type comes from the action helper's refresh data, so this path needs an action
     * helper to be set.
     */
    public final void openComments() {
        CardActionHelper.openComment(getContext(), card, 49, actionHelper.getRefreshData().sourceType);
    }

    /**
     * The card's like state changes only in the success callbacks, while the report is sent right
     * away whatever the result. Errors leave the card unchanged.
     */
    public final void toggleFavorite() {
        if (actionHelper == null || card == null) {
            return;
        }

        if (card.isLike) {
            actionHelper.unFavoriteDoc(card, new IFavoriteHelper.FavoriteActionCallback() {
                @Override
                public void onSuccess() {
                    card.isLike = false;
                    ((Card) card).likeCount--;
                    // The like count is kept from going below zero. For example, 0 becomes -1 and
                    // is then clamped back to 0.
                    if (((Card) card).likeCount < 0) {
                        ((Card) card).likeCount = 0;
                    }
                }

                @Override
                public void onError(int errorCode) {

                }
            });
            actionHelper.reportUnFavoriteDoc(card);
        } else {
            actionHelper.favoriteDoc(card, new IFavoriteHelper.FavoriteActionCallback() {
                @Override
                public void onSuccess() {
                    card.isLike = true;
                    ((Card) card).likeCount++;
                    if (card instanceof VideoLiveCard) {
                        ToastUtil.show(getContext().getString(R.string.toast_like_video_successfully), true);
                    }
                }

                @Override
                public void onError(int errorCode) {

                }
            });
            actionHelper.reportFavoriteDoc(card);
        }
    }

    /**
     * Needs a FragmentActivity context to host the dialog. The channel id and source type both
     * come from the action helper's refresh data.
     */
    public final void showShareDialog() {
        if (!(getContext() instanceof FragmentActivity)) {
            return;
        }

        String channelId = actionHelper.getRefreshData().channel.id;
        BaseCardShareDataAdapter shareDataAdapter = BaseCardShareDataAdapter.create(card,
                ChannelManager.getInstance().getChannelById(channelId));

        ShareFragment fragment = ShareFragment.newInstance(
                new ShareFragment.ShareArgsBuilder()
                        .setShareDataAdapter(shareDataAdapter)
                        .setCardType(0)
                        .setScenario(1)
                        .setCard(card)
                        .setChannelId(channelId)
                        .setSrcType(actionHelper.getRefreshData().sourceType));
        fragment.show(((FragmentActivity) getContext()).getSupportFragmentManager(), null);

        // The item processor is set after show and sends each picked action code back to shareTo.
        fragment.setItemProcessor(new ShareFragment.ItemProcessor() {
            @Override
            public void onAction(int actionCode) {
                shareTo(actionCode);
            }
        });
    }

    /**
     * Update follow state
     */
    public final void updateFollowState() {
        // resetPanel runs first, so rebinding or any follow-state refresh closes an open
        // recommendation panel.
        resetPanel();

        // For authors of type "source" the follow buttons become INVISIBLE, which keeps their
        // space. The secondary template is re-cloned so the new visibilities reach
        // animateLayoutChange.
        boolean isChannelInfoVisible = "source".equalsIgnoreCase(card.authorDType);
        if (isChannelInfoVisible) {
            followButton.setVisibility(INVISIBLE);
            secondaryFollowButton.setVisibility(INVISIBLE);

            secondaryNameText.setVisibility(VISIBLE);
            // Each change made on the detached secondary layout is followed by a clone, because
            // only the captured ConstraintSet is ever applied.
            secondaryConstraints.clone(secondaryLayout);
            return;
        }

        followButton.setVisibility(VISIBLE);
        secondaryFollowButton.setVisibility(VISIBLE);
        secondaryConstraints.clone(secondaryLayout);

        // An empty sourceFromId leaves the button unselected without asking channelService.
        boolean hasFollowed = false;
        if (!TextUtils.isEmpty(card.sourceFromId)) {
            Channel followingChannel = channelService.getChannel(card.sourceFromId);
            hasFollowed = channelService.isSubscribed(followingChannel);
        }

        if (hasFollowed) {
            followButton.setSelected(true);
        } else {
            followButton.setSelected(false);
        }
    }

    /**
     * Only hides views, for cards that disable sharing. The two secondary share buttons are shown
     * again only by updateSecondaryIcons.
     */
    public final void updateShareButtons() {
        Card card = this.card;
        if (card != null && card.disableShare()) {
            commentView.setVisibility(GONE);
            secondaryLayout.findViewById(R.id.wechat_friend_share_button).setVisibility(GONE);
            secondaryLayout.findViewById(R.id.wechat_timeline_share_button).setVisibility(GONE);
            secondaryConstraints.clone(secondaryLayout);
        }
    }

    /**
     * Update comment visibility
     */
    public final void updateCommentVisibility() {
        // For example, a commentCount of 0 hides the count text, and 12 shows it and binds the
        // count.
        hasComments = ((Card) card).commentCount > 0;
        if (hasComments) {
            commentCountText.setVisibility(VISIBLE);
            CardActionHelper.bindCommentCount(commentCountText, card);
        } else {
            commentCountText.setVisibility(GONE);
        }
    }

    /**
     * Binding the same card again, or null, is a no-op. Otherwise the main constraints are
     * restored, undoing any earlier switch to the secondary set, and then the source, comment,
     * follow and button states are recomputed in that order.
     */
    public void bindCard(BaseVideoLiveCard videoLiveCard) {
        if (videoLiveCard == null || videoLiveCard.equals(card)) {
            return;
        }

        card = videoLiveCard;
        mainConstraints.applyTo(mainLayout);
        FollowedConfig.bindSource(avatarImage, nameText, card);
        if (!hasUgcInfo()) {
            // The plus-V badge is set only for cards without UGC info.
            weMediaAvatar.setImageResource(FocusCardSwitch.getPlusVIconRes(card.weMediaPlusV));
        }

        updateCommentVisibility();

        updateFollowState();
        setYouKuBackFlowViewAndUpdateShareButton(card != null && card.isYoukuCard());
    }

    public void setImmerStyle() {
        if (shareView != null) {
            shareView.setVisibility(GONE);
        }
    }

    public void setReportInfo(String reportInfo) {
        this.reportInfo = reportInfo;
    }

    public void setEnableRecommendWemedia() {
        recommendEnabled = true;
    }

    public void setTextColor(int color) {
        nameText.setTextColor(color);
        titleWithImage.setTextColor(color);
    }

    public void setVideoCardView(IVideoCardView videoCardView) {
        this.videoCardView = videoCardView;
    }

    public void setVideoLiveCardViewActionHelper(VideoLiveCardViewActionHelper actionHelper) {
        this.actionHelper = actionHelper;
    }

    public void setVideoThumbnail(ImageView videoThumbnail) {
        this.videoThumbnail = videoThumbnail;
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        clickEnabled = enabled;
    }

    public void setYouKuBackFlowViewAndUpdateShareButton(boolean hasYouKuCard) {
        if (hasYouKuCard) {
            // The comment button is hidden in both branches. Only a card of the external type
            // shows youkuButton and gets its click listener.
            commentView.setVisibility(GONE);
            youkuButton.setVisibility(VISIBLE);
            youkuButton.setOnClickListener(this);
        } else {
            commentView.setVisibility(GONE);
            youkuButton.setVisibility(GONE);
        }
        updateSecondaryIcons(hasYouKuCard);
        updateShareButtons();
    }

    /**
     * The secondary template shows either the youku_imageview button or the two share buttons,
     * never both, and is re-cloned after each change.
     */
    public final void updateSecondaryIcons(boolean hasYouKuCard) {
        if (hasYouKuCard) {
            secondaryLayout.findViewById(R.id.youku_imageview).setVisibility(VISIBLE);
            secondaryLayout.findViewById(R.id.wechat_friend_share_button).setVisibility(GONE);
            secondaryLayout.findViewById(R.id.wechat_timeline_share_button).setVisibility(GONE);
            secondaryConstraints.clone(secondaryLayout);

        } else {
            secondaryLayout.findViewById(R.id.wechat_friend_share_button).setVisibility(VISIBLE);
            secondaryLayout.findViewById(R.id.wechat_timeline_share_button).setVisibility(VISIBLE);
            secondaryLayout.findViewById(R.id.youku_imageview).setVisibility(GONE);
            secondaryConstraints.clone(secondaryLayout);
        }
    }

    /**
     * Load channel list and show recommend view
     * <p>
     * 1. load channel list
     * 2. add recommend view
     * 3. show recommended channels
     *
     * @param channelId Followed channel id
     */
    public final void loadChannels(String channelId) {
        // Clears any previous recommend view before the request. An error closes the panel again;
        // a result creates or reuses the recommend view, binds the channels with page 17 and the
        // card's docid, and expands the panel.
        resetPanel();

        channelService.loadRecommendChannels(channelId)
                .subscribe(new ChannelListObserver<List<Channel>>() {

                    @Override
                    public void onError(Throwable e) {
                        resetPanel();
                    }

                    @Override
                    public void onNext(List<Channel> channels) {
                        showRecommendView();
                        recommendView.bindData(channels,
                                new RecommendReportInfo(((Card) card).docid, 17),
                                ((Card) card).docid,
                                17);
                        expandPanel();
                    }
                });
    }

    /**
     * Sends a cancel event to this view and the enclosing CoordinatorLayout
     * so that a running gesture stops.
     */
    public final void dispatchCancelTouch() {
        // Walks up to the nearest CoordinatorLayout ancestor. If there is none, no cancel event is
        // sent.
        ViewParent parent = getParent();
        while (parent != null && !(parent instanceof CoordinatorLayout)) {
            parent = parent.getParent();
        }

        if (parent != null) {
            long time = SystemClock.uptimeMillis();
            // The same ACTION_CANCEL event at position (0, 0) goes first to this view and then to
            // the coordinator.
            MotionEvent event = MotionEvent.obtain(time, time, MotionEvent.ACTION_CANCEL, 0f, 0f, 0);
            this.onTouchEvent(event);
            ((View) parent).dispatchTouchEvent(event);
        }

    }

    /**
     * 过渡到第二套约束布局
     */
    public void animateLayoutChange() {
        // beginDelayedTransition must come before applyTo so that the start state is captured. In
        // the other order the constraints would change without animation.
        TransitionManager.beginDelayedTransition(mainLayout, sceneTransition);
        secondaryConstraints.applyTo(mainLayout);
    }

    /**
     * 收起面板
     */
    public final void collapsePanel() {
        primaryFollowIcon.setBackgroundAttr(R.attr.video_follow_icon_expand);
        primaryFollowIcon.setVisibility(VISIBLE);

        secondaryFollowIcon.setBackgroundAttr(R.attr.video_follow_icon_expand);
        secondaryFollowIcon.setVisibility(VISIBLE);

        // expandPanel and collapsePanel swap this listener, so the same trigger toggles the panel
        // open and closed.
        expandTrigger.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                expandPanel();
            }
        });

        primaryCloseIcon.setVisibility(INVISIBLE);
        secondaryCloseIcon.setVisibility(INVISIBLE);

        // Collapsing animates the recommend view down to minHeight but leaves it attached.
        animateExpand(false);
    }

    /**
     * 展开面板
     */
    public final void expandPanel() {
        primaryFollowIcon.setBackgroundAttr(R.attr.video_follow_icon_collapse);
        primaryFollowIcon.setVisibility(VISIBLE);

        secondaryFollowIcon.setBackgroundAttr(R.attr.video_follow_icon_collapse);
        secondaryFollowIcon.setVisibility(VISIBLE);

        expandTrigger.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                collapsePanel();
            }
        });

        primaryCloseIcon.setVisibility(VISIBLE);
        secondaryCloseIcon.setVisibility(VISIBLE);

        animateExpand(true);

        // Event 3278 is reported on every expand, including the automatic expand after
        // recommendations load.
        new ReportEvent
                .Builder(3278)
                .page(17)
                .card(731)
                .docId(((Card) card).docid)
                .submit();
    }

    /**
     * Repeated calls in the same direction are no-ops. Example: with expanded false and
     * currentHeight 0, animateExpand(true) animates from 0 to maxHeight and sets expanded to true;
     * a second animateExpand(true) returns at once.
     */
    public final void animateExpand(boolean expand) {
        if (expanded == expand) {
            return;
        }

        // Cancelling touches first stops any gesture in progress in the coordinator before the
        // content height starts changing.
        dispatchCancelTouch();

        heightAnimator.cancel();
        // The target depends on the old expanded value: true animates down to minHeight, false
        // animates up to maxHeight.
        if (expanded) {
            heightAnimator.setIntValues(currentHeight, minHeight);
        } else {
            heightAnimator.setIntValues(currentHeight, maxHeight);
        }
        heightAnimator.start();

        expanded = !expanded;
    }

    /**
     * Show recommend view
     */
    public final void showRecommendView() {
        // An existing recommend view is made visible again. Otherwise a new one is created, stored
        // as the container's tag for cancelAnimations, and added at the bottom-left. The loading
        // view is looked up only when the recommend view is created.
        if (recommendView != null) {
            recommendView.setVisibility(View.VISIBLE);
        } else {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            params.gravity = Gravity.BOTTOM | Gravity.LEFT;
            params.topMargin = ResourceUtils.getDimensionPixelSize(R.dimen.grid_0_5);
            recommendView = new RecommendVideoWemediaView(getContext(), R.layout.list_banner_media);
            container.setTag(2131363832, recommendView);
            container.addView(recommendView, params);

            loadingView = recommendView.findViewById(R.id.loading_view);
        }

        startLoadingAnimation();

    }

    /**
     * Start loading animation
     */
    public final void startLoadingAnimation() {
        if (loadingView != null) {
            Animation rotateAnim = AnimationUtils.loadAnimation(getContext(), R.anim.loading_rotate_anim);
            // Overrides the loaded animation's duration and interpolator with a 700 ms linear
            // spin.
            rotateAnim.setDuration(700);
            rotateAnim.setInterpolator(new LinearInterpolator());
            loadingView.startAnimation(rotateAnim);
        }
    }

    /**
     * Reset recommend panel
     */
    public final void resetPanel() {
        primaryFollowIcon.setVisibility(INVISIBLE);
        secondaryFollowIcon.setVisibility(INVISIBLE);

        // A no-op listener keeps the trigger from toggling anything while the panel is reset.
        expandTrigger.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        primaryCloseIcon.setVisibility(INVISIBLE);
        secondaryCloseIcon.setVisibility(INVISIBLE);

        // Runs before cancelAnimations, which cancels the collapse that was just started and
        // removes the recommend view outright. As a result expanded ends up false.
        animateExpand(false);

        cancelAnimations();
    }

    /**
     * Register event bus
     */
    public void registerEventBus() {
        // Registration is guarded, so onAttachedToWindow can run more than once without a
        // duplicate subscriber.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Unregister event bus
     */
    public void unregisterEventBus() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Subscribe update follow state event
     *
     * @param event ChannelStatusEvent for update
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateFollowStateEvent(ChannelStatusEvent event) {
        // Applies follow changes made elsewhere. Example: if this view followed at time T, its own
        // event carries T, equals lastFollowTime and is skipped. Another instance with the same
        // sourceFromId still has lastFollowTime -1, so it refreshes its follow state.
        if (event == null) {
            return;
        }

        if (event.getTimestamp() == lastFollowTime) {
            return;
        }

        // Events for other sources are ignored, compared with TextUtils.equals so that null ids
        // match each other.
        if (!TextUtils.equals(event.getFromId(), card.sourceFromId)) {
            return;
        }

        // The selected state is set from the event after updateFollowState, overriding whatever
        // channelService reported.
        updateFollowState();
        if (event.isFollowed()) {
            followButton.setSelected(true);
        } else {
            followButton.setSelected(false);
        }
        resetPanel();
    }

    /**
     * A transition set that runs a fade-in and a bounds change at the same time, used by
     * animateLayoutChange.
     */
    public static class FadeAndBoundsTransition extends TransitionSet {
        public FadeAndBoundsTransition() {
            setOrdering(ORDERING_TOGETHER);
            addTransition(new Fade(Fade.IN))
                    .addTransition(new ChangeBounds());
        }
    }
}

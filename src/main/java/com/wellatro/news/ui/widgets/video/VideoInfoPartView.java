/*
 * Builds and drives the info bar of a video card: the source avatar and name, the comment count,
 * the share, detail, WeChat, Moments and Youku buttons, and a follow button. Two constraint
 * layouts are inflated: mainLayout inside childLayoutContainer, and mainLayout2 with no parent,
 * whose visibilities are re-cloned into mConstraintSet2 after every change. Follow and unfollow go
 * through mSubscribeCallback as Rx streams, and a successful follow can load recommended channels
 * into a panel whose height heightAnimator animates between foldHeight and heightExpand. While
 * attached, the view is registered on EventBus and receives ChannelStatusEvent posts, so other
 * views showing the same source keep their follow state in step.
 */
package com.wellatro.news.ui.widgets.video;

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
import androidx.transition.TransitionSet;

import com.wellatro.customwidgets.button.YdProgressButton;
import com.wellatro.customwidgets.imagetextview.TextWithImageView;
import com.wellatro.news.data.Channel;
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
import unnamed.ChannelDataHelper;
import unnamed.ChannelListObserver;
import unnamed.ChannelManager;
import unnamed.ChannelState;
import unnamed.ChannelStatusEvent;
import unnamed.Logger2;
import unnamed.RecommendParams;
import unnamed.ReportEvent;
import unnamed.ResourceUtils;
import unnamed.ShareManager;
import unnamed.SubscribeCallback;
import unnamed.ToastUtil;
import unnamed.WeixinListenerHolder;
import unnamed.YoukuHelper;

/**
 * video card信息View
 */
public class VideoInfoPartView extends YdLinearLayout implements View.OnClickListener,
        YdProgressButton.OnButtonClickListener {
    /**
     * Only assigned here; nothing in this class reads it.
     */
    public boolean defaultFlag = true;
    public BaseVideoLiveCard card;
    public String reportInfo;
    /**
     * Mirrors setEnabled; onClick ignores every tap while it is false.
     */
    public boolean clickEnabled = true;
    public ImageView videoThumbnail;
    public VideoLiveCardViewActionHelper actionHelper;

    public YdRoundedImageView sourceIcon;
    public YdNetworkImageView sourceLogo;
    public TextView sourceIconTv;
    public TextView sourceIconTv2;
    public TextWithImageView commentView;
    public YdTextView youKuBackFlowView;
    public TextView commentTextView;
    public ImageView shareButton;
    public ImageView detailButton;
    public ImageView wechatButton;
    public ImageView momentsButton;
    public YdProgressButton followButton;
    public YdProgressButton followButton2;
    public FrameLayout childLayoutContainer;
    /**
     * Inflated with a null parent in initViews, so this class never attaches it; its views are
     * looked up separately from the ones in mainLayout.
     */
    public ConstraintLayout mainLayout;
    public ConstraintLayout mainLayout2;

    public ConstraintSet mConstraintSet = new ConstraintSet();
    /**
     * Must be re-cloned after each visibility change in mainLayout2, because a ConstraintSet
     * copies the layout's state only when clone is called.
     */
    public ConstraintSet mConstraintSet2 = new ConstraintSet();
    /**
     * Built in initWidgets as a fade-in plus bounds change run together; nothing else in this
     * class uses it.
     */
    public TransitionSet transitionClose;
    public YdImageView wemediaLeftView;
    public YdImageView wemediaRightView;
    public YdImageView wemediaLeftView2;
    public YdImageView wemediaRightView2;
    public View wemediaArrowView;

    public RecommendVideoWemediaView mRecommendVideoWemediaView;
    public SubscribeCallback mSubscribeCallback;
    public final CompositeDisposable disposables = new CompositeDisposable();
    public IVideoSourceHelper sourceHelper;
    public IVideoCardView videoCardView;
    public ImageView recommendLoading;
    /**
     * Created once in initHeightAnimator and reused; each open or close only changes its int
     * values and restarts it.
     */
    public ValueAnimator heightAnimator;

    /**
     * 推荐面板是否展开
     */
    public boolean isBarVisible;

    /**
     * Height of the closed recommendation panel; animateHeight animates to this when folding.
     */
    public final int foldHeight = 0;
    public final int heightExpand = (int) ResourceUtils.getDimension(2131165877);
    /**
     * Last value written by the height animator. The next animation starts from here, so a
     * reversal mid-run continues from the current height instead of jumping to 0 or heightExpand.
     */
    public int currentHeight;
    public boolean enableRecommendWemedia;
    /**
     * Stays -1 until a follow or unfollow succeeds, then holds the timestamp sent in the matching
     * ChannelStatusEvent, so this view can recognise its own post and ignore it.
     */
    public long lastFollowTime = -1;

    public VideoInfoPartView(Context context) {
        this(context, null);
    }

    public VideoInfoPartView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VideoInfoPartView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // initViews must run first: initWidgets clones both layouts and attaches listeners to
        // views that initViews finds.
        initViews();
        initWidgets();
    }

    /**
     * Creates the recommendation view only once and reuses it until clearRecommendView removes it.
     * The new view is also stored as a tag on the container so clearRecommendView can find and
     * remove it later. The loading spinner starts in both paths.
     */
    public final void showWemediaViewInContainer() {
        if (mRecommendVideoWemediaView != null) {
            mRecommendVideoWemediaView.setVisibility(View.VISIBLE);
        } else {
            int wemediaViewTopMargin = ResourceUtils.getDimensionPixelSize(2131166032);
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            lp.gravity = Gravity.LEFT | Gravity.BOTTOM;
            lp.topMargin = wemediaViewTopMargin;
            mRecommendVideoWemediaView = new RecommendVideoWemediaView(getContext(), 2131559653);
            childLayoutContainer.setTag(2131363832, mRecommendVideoWemediaView);
            childLayoutContainer.addView(mRecommendVideoWemediaView, lp);
            recommendLoading = (ImageView) mRecommendVideoWemediaView.findViewById(2131362064);
        }
        startLoadingAnimation();
    }

    /**
     * Shows either the Youku view or the WeChat and Moments pair in mainLayout2, never both, then
     * re-clones the set so it records the new visibilities.
     */
    public final void switchSecondaryLayout(boolean isYouKu) {
        if (isYouKu) {
            mainLayout2.findViewById(2131366116).setVisibility(View.VISIBLE);
            mainLayout2.findViewById(2131365332).setVisibility(View.GONE);
            mainLayout2.findViewById(2131365333).setVisibility(View.GONE);
            mConstraintSet2.clone(mainLayout2);
        } else {
            mainLayout2.findViewById(2131365332).setVisibility(View.VISIBLE);
            mainLayout2.findViewById(2131365333).setVisibility(View.VISIBLE);
            mainLayout2.findViewById(2131366116).setVisibility(View.GONE);
            mConstraintSet2.clone(mainLayout2);
        }
    }

    /**
     * Does nothing when the panel is already in the requested state. Otherwise it animates from
     * currentHeight to the target and flips isBarVisible at once. For example, closed with
     * currentHeight 0 and openIt true, the animation runs from 0 to heightExpand and isBarVisible
     * becomes true before any frame is drawn.
     */
    public final void animateHeight(boolean openIt) {
        if (isBarVisible == openIt) {
            return;
        }
        // Cancels any gesture in an enclosing CoordinatorLayout before the height starts changing.
        cancelParentTouch();
        heightAnimator.cancel();
        if (isBarVisible) {
            heightAnimator.setIntValues(currentHeight, foldHeight);
        } else {
            heightAnimator.setIntValues(currentHeight, heightExpand);
        }
        heightAnimator.start();
        isBarVisible = !isBarVisible;
    }

    /**
     * Swaps the arrow's listener to expandPanel, so each tap on the arrow alternates between
     * collapsing and expanding.
     */
    public final void collapsePanel() {
        wemediaLeftView.setBackgroundAttr(2130969714);
        wemediaLeftView.setVisibility(VISIBLE);
        wemediaLeftView2.setBackgroundAttr(2130969714);
        wemediaLeftView2.setVisibility(VISIBLE);
        wemediaArrowView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                expandPanel();
            }
        });
        wemediaRightView.setVisibility(INVISIBLE);
        wemediaRightView2.setVisibility(INVISIBLE);
        animateHeight(false);
    }

    /**
     * The container has to be found before the second layout is inflated into it, because the
     * lookups of the shared views depend on that layout being present.
     */
    public final void initViews() {
        inflate(getContext(), 2131559650, this);
        childLayoutContainer = (FrameLayout) findViewById(2131366333);
        inflate(getContext(), 2131559646, childLayoutContainer);
        mainLayout = (ConstraintLayout) findViewById(2131366332);
        mainLayout2 = (ConstraintLayout) LayoutInflater.from(getContext()).inflate(2131559648, null);
        sourceIcon = (YdRoundedImageView) findViewById(2131365418);
        sourceLogo = (YdNetworkImageView) findViewById(2131365425);
        sourceIconTv = (TextView) findViewById(2131365424);
        sourceIconTv2 = (TextView) mainLayout2.findViewById(2131365424);
        commentView = (TextWithImageView) findViewById(2131366099);
        // The count text is held separately so initWidgets can apply the custom typeface to it.
        commentTextView = commentView.getTextView();
        detailButton = (ImageView) findViewById(2131365325);
        wechatButton = (ImageView) findViewById(2131365332);
        momentsButton = (ImageView) findViewById(2131365333);
        shareButton = (ImageView) findViewById(2131362315);
        followButton = (YdProgressButton) findViewById(2131365555);
        followButton2 = (YdProgressButton) mainLayout2.findViewById(2131365555);
        wemediaLeftView = (YdImageView) findViewById(2131363235);
        wemediaRightView = (YdImageView) findViewById(2131363237);
        wemediaLeftView2 = (YdImageView) mainLayout2.findViewById(2131363235);
        wemediaRightView2 = (YdImageView) mainLayout2.findViewById(2131363237);
        wemediaArrowView = findViewById(2131363236);
        youKuBackFlowView = (YdTextView) findViewById(2131366116);
        initHeightAnimator();
    }

    /**
     * The listener records currentHeight even when there is no recommendation view, so later
     * animations still start from the last reached value.
     */
    public final void initHeightAnimator() {
        heightAnimator = new ValueAnimator();
        heightAnimator.setInterpolator(new DecelerateInterpolator());
        heightAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int value = (int) animation.getAnimatedValue();
                currentHeight = value;
                if (mRecommendVideoWemediaView == null) {
                    return;
                }
                ViewGroup.LayoutParams lp = mRecommendVideoWemediaView.getLayoutParams();
                // Changes only the height in the existing layout params and sets them back, which
                // makes the container lay out again.
                lp.height = value;
                mRecommendVideoWemediaView.setLayoutParams(lp);
            }
        });
    }

    //////////////////////////////////////////////////////////////////////////////
    // Logics
    //////////////////////////////////////////////////////////////////////////////

    public final boolean hasUgcInfo() {
        // Throws if card is null; openSourceChannel calls this before it checks card.
        return card.getUgcInfo() != null;
    }

    /**
     * Only the success callbacks update the card's isLike and likeCount; on error the card is left
     * as it was. The report call runs right after the request starts, whatever its result.
     */
    public final void toggleLike() {
        if (actionHelper != null && card != null) {
            if (card.isLike) {
                actionHelper.unFavoriteDoc(card, new IFavoriteHelper.FavoriteActionCallback() {
                    @Override
                    public void onSuccess() {
                        card.isLike = false;
                        card.likeCount--;
                        // Keeps the count from going negative. For example, a count of 0 followed
                        // by a successful unlike becomes -1 and is set back to 0.
                        if (card.likeCount < 0) {
                            card.likeCount = 0;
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
                        card.likeCount++;
                        // The toast is shown only for VideoLiveCard instances.
                        if (card instanceof VideoLiveCard) {
                            ToastUtil.showToast(getContext().getString(2131821088), true);
                        }
                    }

                    @Override
                    public void onError(int errorCode) {

                    }
                });
                actionHelper.reportFavoriteDoc(card);
            }
        }
    }

    /**
     * Hides both arrows and gives the arrow a listener that does nothing, so taps are ignored
     * until expandPanel or collapsePanel set a new one.
     */
    public final void resetPanel() {
        wemediaLeftView.setVisibility(INVISIBLE);
        wemediaLeftView2.setVisibility(INVISIBLE);
        wemediaArrowView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
        wemediaRightView.setVisibility(INVISIBLE);
        wemediaRightView2.setVisibility(INVISIBLE);
        // Any collapse animation started here is cancelled straight away by clearRecommendView,
        // which also removes the panel. isBarVisible still ends up false.
        animateHeight(false);
        clearRecommendView();
    }

    public final void openComment() {
        if (actionHelper != null) {
            actionHelper.commentVideo(card, videoCardView);
        }
    }

    /**
     * Needs a FragmentActivity context to host the dialog. The channel id comes from
     * actionHelper's refresh data, so actionHelper must be set before this runs.
     */
    public final void showShareDialog() {
        if (!(getContext() instanceof FragmentActivity)) {
            return;
        }

        String channelId = actionHelper.getRefreshData().channel.id;

        BaseCardShareDataAdapter shareDataAdapter =
                BaseCardShareDataAdapter.create(card, ChannelManager.getInstance().getChannelById(channelId));
        ShareFragment shareFragment = ShareFragment.newInstance(new ShareFragment.ShareArgsBuilder()
                .setShareDataAdapter(shareDataAdapter)
                .setCardType(0)
                .setScenario(1)
                .setCard(card)
                .setChannelId(channelId)
                .setSrcType(actionHelper.getRefreshData().sourceType));
        shareFragment.show(((FragmentActivity) getContext()).getSupportFragmentManager(), null);
        // Sends each action chosen in the dialog to shareToPlatform, where like, WeChat and
        // Moments are handled.
        shareFragment.setItemProcessor(new ShareFragment.ItemProcessor() {
            @Override
            public void onAction(int action) {
                shareToPlatform(action);
            }
        });
    }

    public final void openDetail() {
        CardActionHelper
                .openDocument(getContext(), card, 49, actionHelper.getRefreshData().sourceType);
    }

    /**
     * Cards with UGC info, and authors whose dType is "source" (compared ignoring case), open
     * nothing. Any other card opens a channel only when the context is an Activity.
     */
    public final void openSourceChannel() {
        if (hasUgcInfo()) {
            return;
        }
        if ("source".equalsIgnoreCase(card.authorDType)) {
            return;
        }
        if (getContext() instanceof Activity) {
            if (card != null && card.getUgcInfo() != null) {
                sourceHelper.launchUGCSource(card);
            } else {
                sourceHelper.launchWemediaChannel(card);
            }
        }
    }

    /**
     * Maps action codes. 30 and 31 toggle the like and share nothing; 10 shares to WeChat; 11
     * shares to Moments; any other code does nothing. For example, a tap on the WeChat button
     * arrives as 10 and picks ShareItem.WECHAT.
     */
    public final void shareToPlatform(int action) {
        boolean shouldShare = true;
        YdSocialMedia ydSocialMedia = null;
        switch (action) {
            case 30:
            case 31:
                toggleLike();
                shouldShare = false;
                break;
            case 10:
                ydSocialMedia = ShareItem.WECHAT.convert2YdSocialMedia();
                break;
            case 11:
                ydSocialMedia = ShareItem.MOMENTS.convert2YdSocialMedia();
                break;
            default:
                shouldShare = false;
                break;
        }
        if (shouldShare) {
            // 分享
            BaseCardShareDataAdapter shareDataAdapter = BaseCardShareDataAdapter
                    .create(card, ChannelManager.getInstance().getChannelById(card.channelFromId));
            ShareManager.getInstance()
                    .share((Activity) getContext(), shareDataAdapter, ydSocialMedia, new WeixinListenerHolder(getContext(), shareDataAdapter, ydSocialMedia, false, null));
        }
    }

    public void registerEventBus() {
        // Checked first because EventBus throws if the same subscriber is registered twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * The removed view is found through the container tag, not through the field. Clearing the
     * field makes the next showWemediaViewInContainer build a new view.
     */
    public final void clearRecommendView() {
        if (childLayoutContainer.getTag(2131363832) instanceof View) {
            View view = (View) childLayoutContainer.getTag(2131363832);
            childLayoutContainer.removeView(view);
            mRecommendVideoWemediaView = null;
        }
        if (recommendLoading != null) {
            recommendLoading.clearAnimation();
        }
        if (heightAnimator != null) {
            heightAnimator.cancel();
        }
    }

    public final void loadChannelsBySource(String mFromId) {
        // Resets first so the old recommendations are cleared before the request goes out.
        resetPanel();
        mSubscribeCallback.fetchRecommendChannels(mFromId).subscribe(new ChannelListObserver<List<Channel>>() {
            @Override
            public void onError(Throwable e) {
                resetPanel();
            }

            @Override
            public void onNext(List<Channel> channels) {
                // On a result the panel is created or reused, filled with the channels and their
                // report parameters, and then expanded.
                showWemediaViewInContainer();
                mRecommendVideoWemediaView
                        .bindData(channels, new RecommendParams(card.docid, 17), card.docid, 17);
                expandPanel();
            }
        });
    }

    /**
     * Walks up the parents to the nearest CoordinatorLayout. If one exists, a single ACTION_CANCEL
     * at (0, 0) goes to this view and to that layout. If none is found, nothing is sent.
     */
    public final void cancelParentTouch() {
        ViewParent parent = getParent();
        while (parent != null) {
            if (parent instanceof CoordinatorLayout) {
                break;
            }
            parent = parent.getParent();
        }
        if (parent != null) {
            long now = SystemClock.uptimeMillis();
            MotionEvent obtain = MotionEvent.obtain(now, now, MotionEvent.ACTION_CANCEL, 0, 0, 0);
            onTouchEvent(obtain);
            ((View) parent).dispatchTouchEvent(obtain);
        }
    }

    /**
     * Swaps the arrow's listener to collapsePanel and opens the panel. A report event with this
     * card's docid is submitted on every call, even when the panel was already open.
     */
    public final void expandPanel() {
        wemediaLeftView.setBackgroundAttr(2130969713);
        wemediaLeftView.setVisibility(VISIBLE);
        wemediaLeftView2.setBackgroundAttr(2130969713);
        wemediaLeftView2.setVisibility(VISIBLE);
        wemediaArrowView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                collapsePanel();
            }
        });
        wemediaRightView.setVisibility(VISIBLE);
        wemediaRightView2.setVisibility(VISIBLE);
        animateHeight(true);
        new ReportEvent.Builder(3278)
                .page(17)
                .cardType(731)
                .docId(card.docid)
                .submit();
    }

    /**
     * Runs the spinner as a 700 ms linear animation. It does nothing when the recommendation view
     * has not been created yet.
     */
    public final void startLoadingAnimation() {
        if (recommendLoading != null) {
            Animation anim = AnimationUtils.loadAnimation(getContext(), 2130772044);
            anim.setDuration(700);
            LinearInterpolator animInterpolator = new LinearInterpolator();
            anim.setInterpolator(animInterpolator);
            recommendLoading.startAnimation(anim);
        }
    }

    public void unregisterEventBus() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Runs after switchSecondaryLayout in setYouKuBackFlowViewAndUpdateShareButton. When sharing
     * is disabled, it overrides that method's choice and hides the WeChat and Moments buttons.
     */
    public final void updateShareButtonVisibility() {
        if (card != null && card.disableShare()) {
            detailButton.setVisibility(View.GONE);
            mainLayout2.findViewById(2131365332).setVisibility(View.GONE);
            mainLayout2.findViewById(2131365333).setVisibility(View.GONE);
            // Re-cloned so mConstraintSet2 records the hidden buttons.
            mConstraintSet2.clone(mainLayout2);
        }
    }

    /**
     * Both constraint sets are cloned here to capture the starting layouts. Only followButton gets
     * the button listener; taps on it go to onClickInSelectedState or onClickInUnSelectedState,
     * depending on its state.
     */
    public final void initWidgets() {
        sourceHelper = new VideoSourceActionHelper(getContext());
        mSubscribeCallback = new ChannelDataHelper();
        mConstraintSet.clone(mainLayout);
        mConstraintSet2.clone(mainLayout2);
        transitionClose = new FadeBoundsTransition();
        Typeface tf = Typeface.createFromAsset(getContext().getAssets(), "fonts/DIN Alternate Bold.ttf");
        commentTextView.setTypeface(tf);
        sourceIcon.withRoundAsCircle(true);
        sourceIcon.setOnClickListener(this);
        sourceIconTv.setOnClickListener(this);
        commentView.setOnClickListener(this);
        detailButton.setOnClickListener(this);
        wechatButton.setOnClickListener(this);
        momentsButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);
        followButton.setOnButtonClickListener(this);
    }

    @Override
    public void onAttachedToWindow() {
        // Registers before super runs, so events are received from the moment of attachment.
        registerEventBus();
        super.onAttachedToWindow();
    }

    @Override
    public void onClick(View view) {
        if (!clickEnabled) {
            return;
        }
        // Cases are the ids of the views wired in initWidgets and
        // setYouKuBackFlowViewAndUpdateShareButton; the WeChat and Moments cases reuse
        // shareToPlatform with codes 10 and 11.
        switch (view.getId()) {
            case 2131362315:
                showShareDialog();
                break;
            case 2131365325:
                openDetail();
                break;
            case 2131365332:
                shareToPlatform(10);
                break;
            case 2131365333:
                shareToPlatform(11);
                break;
            case 2131365418:
            case 2131365424:
                openSourceChannel();
                break;
            case 2131366099:
                openComment();
                break;
            case 2131366116:
                YoukuHelper.getInstance().openYouku(getContext(), card.youkuCard, new YoukuHelper.Callback() {
                    @Override
                    public void onResult(boolean success, String message) {
                        if (success) {
                            // The last argument reports whether Youku was opened from its app,
                            // meaning the callback message equalled "open_youku_from_app".
                            YoukuHelper.getInstance().reportOpenYouku(card.youkuCard.title, card.id,
                                    "open_youku_from_app".equals(message));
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

    @Override
    public void onClickInSelectedState(View view) {

        // Unfollow happens only when recommendations are enabled; otherwise a tap on a followed
        // button does nothing.
        if (!enableRecommendWemedia) {
            return;
        }
        // If no channel matches the source fromId, a failure toast is shown and no request is
        // sent.
        final Channel channel = mSubscribeCallback.getChannelByFromId(card.sourceFromId);

        if (channel == null) {
            ToastUtil.showToast("取消订阅未成功", false);
            return;
        }
        new ReportEvent.Builder(304)
                .page(17)
                .docId(card.id)
                .fromId(card.sourceFromId)
                .channelId(ChannelState.getInstance().currentChannelId)
                .pageId(card.pageId)
                .submit();
        followButton.startLoading();
        mSubscribeCallback.unfollow(channel).doOnSubscribe(new Consumer<Disposable>() {
            @Override
            public void accept(Disposable disposable) throws Exception {
                // Each subscription is added to the shared composite so all of them can be
                // disposed of together.
                disposables.add(disposable);
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean success) throws Exception {
                if (success) {

                    followButton.loadingSuccess();
                    // After a successful unfollow the recommendation panel is closed and removed.
                    resetPanel();

                    // The same timestamp is stored and posted, so onUpdateFollowStateEvent in this
                    // view skips the event while other views act on it.
                    lastFollowTime = System.currentTimeMillis();

                    EventBus.getDefault()
                            .post(new ChannelStatusEvent(channel.fromId, channel.name, false,
                                    lastFollowTime));
                } else {

                    followButton.loadingFailed();
                    ToastUtil.showToast("取消订阅未成功", false);
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {

                followButton.loadingFailed();
                ToastUtil.showToast("取消订阅未成功", false);
            }
        });

    }

    @SuppressLint("CheckResult")
    @Override
    public void onClickInUnSelectedState(View view) {
        // Only fromId is filled in before the follow request.
        final Channel mSource = new Channel();
        mSource.fromId = card.sourceFromId;
        new ReportEvent.Builder(301)
                .page(17)
                .docId(card.id)
                .fromId(card.sourceFromId)
                .channelId(ChannelState.getInstance().currentChannelId)
                .pageId(card.pageId)
                .submit();
        followButton.startLoading();
        mSubscribeCallback.follow(mSource)
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        disposables.add(disposable);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean success) throws Exception {
                        if (success) {
                            followButton.loadingSuccess();
                            // Recommendations are loaded only when enabled; the follow itself
                            // works either way.
                            if (enableRecommendWemedia) {
                                loadChannelsBySource(card.sourceFromId);
                            }
                            lastFollowTime = System.currentTimeMillis();
                            EventBus.getDefault().post(
                                    new ChannelStatusEvent(mSource.fromId, mSource.name, true,
                                            lastFollowTime));
                        } else {
                            followButton.loadingFailed();
                            // On any failure the panel is reset and a toast is shown, so no stale
                            // recommendations remain.
                            resetPanel();
                            ToastUtil.showToast("订阅未成功", false);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        followButton.loadingFailed();
                        resetPanel();
                        ToastUtil.showToast("订阅未成功", false);
                    }
                });
    }

    @Override
    public void onDetachedFromWindow() {
        // Stops the animator so it cannot resize the panel after detachment; then this view leaves
        // EventBus.
        if (heightAnimator != null) {
            heightAnimator.cancel();
        }
        unregisterEventBus();
        super.onDetachedFromWindow();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateFollowStateEvent(ChannelStatusEvent event) {
        if (event == null) {
            return;
        }
        // Events this view posted itself carry its own lastFollowTime and are ignored. For
        // example, a follow here at time T sets lastFollowTime to T, and the returning event with
        // T is dropped, while another view's event at T2 goes on.
        if (event.getTimestamp() == lastFollowTime) {
            return;
        }
        // Only events for this card's source change the button; the panel is then reset either
        // way.
        if (!TextUtils.equals(event.getFromId(), card.sourceFromId)) {
            return;
        }

        if (event.isFollowed()) {
            followButton.setSelected(true);
        } else {
            followButton.setSelected(false);
        }
        resetPanel();
    }

    /**
     * There is no way to disable it again; once set, unfollow and recommendation loading stay
     * active.
     */
    public void setEnableRecommendWemedia() {
        enableRecommendWemedia = true;
    }

    @Override
    public void setEnabled(boolean enabled) {
        // Keeps clickEnabled in step so that a disabled view also ignores taps routed to onClick.
        super.setEnabled(enabled);
        this.clickEnabled = enabled;
    }

    public void setImmerStyle() {
        if (shareButton != null) {
            shareButton.setVisibility(GONE);
        }
    }

    public void setReportInfo(String reportInfo) {
        this.reportInfo = reportInfo;
    }

    public void setTextColor(int color) {
        sourceIconTv.setTextColor(color);
        commentView.setTextColor(color);
    }

    public void setVideoCardView(IVideoCardView videoCardView) {
        this.videoCardView = videoCardView;
    }

    /**
     * 设置 VideoLiveCardViewActionHelper，以使用其中提供的action
     */
    public void setVideoLiveCardViewActionHelper(
            VideoLiveCardViewActionHelper videoLiveCardViewActionHelper) {
        this.actionHelper = videoLiveCardViewActionHelper;
    }

    public void setVideoThumbnail(ImageView thumbnail) {
        this.videoThumbnail = thumbnail;
    }

    public void setYouKuBackFlowViewAndUpdateShareButton(boolean isYouKu) {
        // Youku cards hide the detail button and show the Youku link, whose tap goes to onClick.
        // Other cards do the reverse.
        if (isYouKu) {
            detailButton.setVisibility(View.GONE);

            youKuBackFlowView.setVisibility(View.VISIBLE);
            youKuBackFlowView.setOnClickListener(this);
        } else {
            detailButton.setVisibility(View.VISIBLE);

            youKuBackFlowView.setVisibility(View.GONE);
        }
        // The order matters: the share check runs after the layout switch so its hiding wins.
        switchSecondaryLayout(isYouKu);
        updateShareButtonVisibility();
    }

    public static class FadeBoundsTransition extends TransitionSet {
        public FadeBoundsTransition() {
            // Fade-in and bounds change run at the same time, not one after the other.
            setOrdering(ORDERING_TOGETHER);
            addTransition(new Fade(Fade.IN))
                    .addTransition(new ChangeBounds());
        }
    }
}

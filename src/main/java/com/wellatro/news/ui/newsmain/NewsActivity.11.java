package com.wellatro.news.ui.newsmain;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Point;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.airbnb.lottie.LottieAnimationView;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.ximalaya.ting.android.opensdk.datatrasfer.AccessTokenManager;
import com.ximalaya.ting.android.opensdk.player.service.IXmPlayerStatusListener;
import com.wellatro.customwidgets.imagetextview.TextWithLeftLottieImageView;
import com.wellatro.news.data.HipuAccount;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.data.card.ContentCard;
import com.wellatro.news.data.message.PushMeta;
import com.wellatro.news.db.HipuDBUtil;
import com.wellatro.news.favorite.content.Tag;
import com.wellatro.news.favorite.perspectives.addTagsInContent.AddTagsFragment;
import com.wellatro.news.ui.comment.HipuBasedCommentActivity;
import com.wellatro.news.ui.content.SwipableViewSwitcher;
import com.wellatro.news.ui.newslist.data.AudioCard;
import com.wellatro.news.ui.newslist.data.IReviewState;
import com.wellatro.news.ui.newslist.data.PKCard;
import com.wellatro.news.ui.newslist.data.TestingCard;
import com.wellatro.news.ui.newslist.data.VideoLiveCard;
import com.wellatro.news.ui.newslist.newstructure.xima.authorize.XmAuthorize;
import com.wellatro.news.ui.newslist.newstructure.xima.bean.XimaAudioCard;
import com.wellatro.news.ui.newsmain.widget.NewsBottomShareIcon;
import com.wellatro.news.ui.widgets.imageview.ThumbsUpWithScaleAnimationView;
import com.wellatro.news.util.activitylifecycle.activityrecycle.ActivityType;
import com.wellatro.nightmode.widget.YdFrameLayout;
import com.wellatro.nightmode.widget.YdImageView;
import com.wellatro.nightmode.widget.YdTextView;
import com.wellatro.video.VideoManager;
import java.util.ArrayList;
import java.util.List;
import org.json.JSONException;
import org.json.JSONObject;
import unnamed.AccountManager2;
import unnamed.BottomBarHost;
import unnamed.BuoyAdEntry;
import unnamed.CardActionHelper;
import unnamed.CommentCountListener;
import unnamed.ContentPageListener;
import unnamed.DensityUtils;
import unnamed.DocLikeStateCache;
import unnamed.FavouriteManager;
import unnamed.FavouriteRequest;
import unnamed.FloatingViewHost;
import unnamed.FontSizeManager;
import unnamed.JsonHelper;
import unnamed.NetworkUtil;
import unnamed.NewsVideoPresenter;
import unnamed.ReportEvent;
import unnamed.SwipeBackCallback;
import unnamed.TagsRequest;
import unnamed.ThemeManager;
import unnamed.ToastUtil;
import unnamed.ToolBarPresenter;

@ActivityType(ActivityType.ActivityContentType.NEWS_CONTENT_ACTIVITY)
@Route(path = "/m/article")
public class NewsActivity extends HipuBasedCommentActivity
        implements SwipableViewSwitcher.SwitchListener, ContentPageListener,
        FavouriteManager.Listener, SwipeBackCallback, FontSizeManager.FontSizeListener,
        CommentCountListener, BottomBarHost, IXmPlayerStatusListener, FloatingViewHost {

    public Card favCard;
    public boolean isFirstUpdateIcon = true;
    public ToolBarPresenter mToolBarPresenter;

    private View mBottomBarDivider;
    private ThumbsUpWithScaleAnimationView mUpButton;
    private View buttonUpContainer;
    private View buttonFavoriteContainer;
    private View buttonForwardContainer;
    private TextWithLeftLottieImageView favoriteButton;
    private YdTextView mEnhanceTxtComments;
    private YdTextView mtxtComments;
    private ImageView mZeroCommentTip;
    private ImageView mCommentEmoji;
    private YdImageView mCommentButton;
    private LottieAnimationView mAudioPlayButton;
    private View mBottomBar;
    private NewsBottomShareIcon mBtnShare;
    private YdFrameLayout mCommentBox;
    private FrameLayout mVideoContainer;
    private volatile boolean mShareTipsShowing;
    private volatile boolean mLoginTipsShowing;
    private PopupWindow mAddTagForFavoriteHint;
    private PushMeta mPushMeta;
    private NewsVideoPresenter mNewsVideoPresenter;
    private FavouriteManager mFavouriteImplementation;

    private View commentTipContentView;
    private View goRecommendTipContentView;
    private Dialog mGoCommentHint;
    private Dialog mGoRecommendHint;

    private int mCommentCountForTopic = -1; //话题重置评论数使用
    private boolean isCanBackPullUp;
    private boolean isFingerUp;
    private boolean isAdShow;

    private final BuoyAdEntry buoyAdEntry = new BuoyAdEntry() {
        @Override
        public Context getContext() {
            return NewsActivity.this;
        }

        @Override
        public int getContainerId() {
            return 2131363375;
        }
    };

    private List<PointPair> mDisableSwipeBackRectangleList = new ArrayList<>();

    public class PointPair {
        public Point start;
        public Point bottomRight;

        public PointPair(Point left, Point right) {
            start = left;
            bottomRight = right;
        }
    }


    private Card updateCardMetadata(Card card, Card newCard, int mask) {

        // A mask of 15 skips copying the vote, like, favourite and comment state, leaving the
        // current card's values in place.
        if (mask != 15) {
            card.isUp = newCard.isUp;
            card.isDown = newCard.isDown;
            card.likeCount = newCard.likeCount;
            // Favourite state of XimaAudioCard is not overwritten here, matching updateIcons,
            // which also leaves its isLike alone.
            if (!(card instanceof XimaAudioCard)) {
                card.isLike = newCard.isLike;
            }
            card.commentCount = newCard.commentCount;
        }
        //洞察多出的参数
        if (newCard.insightThemeBean != null) {
            card.insightThemeBean = newCard.insightThemeBean;
        }
        // Text fields are only replaced when the new card carries a non-empty value, so a sparse
        // response does not clear known data.
        card.impId = TextUtils.isEmpty(newCard.impId) ? card.impId : newCard.impId;
        card.refreshStatus = TextUtils.isEmpty(newCard.refreshStatus) ? card.refreshStatus : newCard.refreshStatus;
        card.log_meta = TextUtils.isEmpty(newCard.log_meta) ? card.log_meta : newCard.log_meta;
        card.pageId = TextUtils.isEmpty(newCard.pageId) ? card.pageId : newCard.pageId;
        card.groupFromId = newCard.groupFromId;
        card.groupId = newCard.groupId;
        card.channelFromId = newCard.channelFromId;
        card.channelId = newCard.channelId;
        card.date = TextUtils.isEmpty(newCard.date) ? card.date : newCard.date;
        card.image = TextUtils.isEmpty(newCard.image) ? card.image : newCard.image;
        //负反馈相关
        card.dislikeReasons = newCard.dislikeReasons;
        card.dislikeReasonMap = newCard.dislikeReasonMap;
        // These flags only ever turn on: once either card forbids feedback or thumbs-up, both
        // cards keep that restriction.
        if (card.newsFeedBackFobidden || newCard.newsFeedBackFobidden) {
            card.newsFeedBackFobidden = true;
            newCard.newsFeedBackFobidden = true;
        }
        if (newCard.isDisableThumbups || card.isDisableThumbups) {
            newCard.isDisableThumbups = true;
            card.isDisableThumbups = true;
        }
        //政务点赞
        if (newCard instanceof ContentCard && card instanceof ContentCard) {
            if (((ContentCard) newCard).isGov || ((ContentCard) card).isGov) {
                ((ContentCard) newCard).isGov = true;
                ((ContentCard) card).isGov = true;
            }
        }

        if (newCard instanceof ContentCard && card instanceof ContentCard) {
            ContentCard cardNews = (ContentCard) card;
            ContentCard contentNews = (ContentCard) newCard;
            if (contentNews.displayType != -1) {
                cardNews.displayType = contentNews.displayType;
            }
            cardNews.auth = contentNews.auth;
            // This overwrites the isGov that the merge above may have forced to true, so the new
            // card's value is the one that remains.
            cardNews.isGov = contentNews.isGov;
            cardNews.commentDisable = contentNews.commentDisable;
            cardNews.businesssType = contentNews.businesssType;
            cardNews.source_channel = contentNews.source_channel;
            // Audio cards keep their own image list and only take the new card's when theirs is
            // null or empty.
            if (cardNews instanceof AudioCard) {
                if (cardNews.imageUrls == null || cardNews.imageUrls.size() == 0) {
                    cardNews.imageUrls = contentNews.imageUrls;
                }
            }
        } else if (card instanceof PKCard || card instanceof TestingCard) {
            // PK and test cards get media type 2 and a page URL built from the current card's id,
            // the same as in updateNewsAfterFetchContentApi.
            card.mediaType = 2;
            card.url = "http://news.example/n/" + mCard.id + "/?s=android";
        }

        if (newCard instanceof VideoLiveCard && card instanceof VideoLiveCard) {
            VideoLiveCard cardNews = (VideoLiveCard) card;
            cardNews.srcDocId = ((VideoLiveCard) newCard).srcDocId;
            // Live video cards take the push metadata held by this activity, not the one on the
            // incoming card.
            cardNews.pushMeta = mPushMeta;
            cardNews.actionSrc = ((VideoLiveCard) newCard).actionSrc;
            cardNews.specialSize = ((VideoLiveCard) newCard).specialSize;
        }

        card.cardLabel = newCard.cardLabel;
        card.showGifEmotion = newCard.showGifEmotion;

        card.isGeneralAction = newCard.isGeneralAction;

        return card;
    }

    private void updateCommentCount(Card card, int commentCount) {
        if (card == null) {
            return;
        }
        CardActionHelper.showCommentCount(mtxtComments, commentCount);
        CardActionHelper.showCommentCount(mEnhanceTxtComments, commentCount);
        if (card.is_enhance_comment) {
            mtxtComments.setVisibility(View.GONE);
            mEnhanceTxtComments.setVisibility(View.VISIBLE);
        } else {
            mtxtComments.setVisibility(View.VISIBLE);
            mEnhanceTxtComments.setVisibility(View.GONE);
        }
    }

    private void updateCommentIcon() {
        final Card card = mCard;
        if (card == null) {
            return;
        }

        // A topic comment count, when positive, takes priority over the card's own count and is
        // written back to the card.
        if (card.commentCount > 0 || mCommentCountForTopic > 0) {
            if (mCommentCountForTopic > 0) {
                card.commentCount = mCommentCountForTopic;
            }
            updateCommentCount(card, card.commentCount);
            mZeroCommentTip.setVisibility(View.GONE);
        } else if (this.isZeroCommentStatus()) {
            mtxtComments.setVisibility(View.GONE);
            mEnhanceTxtComments.setVisibility(View.GONE);
            mZeroCommentTip.setVisibility(View.VISIBLE);
        } else {
            // just to hide it.
            hidCommentRedCommentCountTip();
        }
    }

    private void updateContainerAndHeader(int deviceWidth) {
        if (mVideoContainer == null) {
            return;
        }
        if (mVideoContainer.getVisibility() == View.VISIBLE) {
            // 16:9
            updateVideoViewSize(mVideoContainer, deviceWidth, (int) (deviceWidth * 0.5625f));
        }
    }

    private void updateFavoriteButtonIcon(TextWithLeftLottieImageView imageView, boolean isFavorite, boolean isAnimation) {
        LottieAnimationView lottieAnimationView = imageView.getLottieAnimationView();
        // A running animation is cancelled first so a new progress or play call is not overridden
        // by the old one.
        if (lottieAnimationView.isAnimating()) {
            lottieAnimationView.cancelAnimation();
        }
        if (isAnimation) {
            if (isFavorite) {
                // The animation may have been reversed before; forward speed is restored so the
                // favourite animation plays toward the filled state.
                if (lottieAnimationView.getSpeed() < 0) {
                    lottieAnimationView.reverseAnimationSpeed();
                }
                lottieAnimationView.playAnimation();
            } else {
                lottieAnimationView.setProgress(0f);
            }
        } else {
            if (isFavorite) {
                lottieAnimationView.setProgress(1f);
            } else {
                lottieAnimationView.setProgress(0f);
            }
        }
        if (mNewsVideoPresenter != null) {
            // This uses mCard.isLike, not the isFavorite argument, so the video presenter follows
            // the card even if they differ.
            mNewsVideoPresenter.updateFavoriteStatus(mCard.isLike);
        }
    }

    private void updateIcons() {
        if (mCard == null) {
            return;
        }

        updateShareButton();
        realUpdateCommentIconStatus();
        updateArticleCommentText();

        // For source type 10 the first icon update marks the card favourited and keeps it in
        // favCard; later updates read the like cache.
        if (mSourceType == 10 && isFirstUpdateIcon) {
            mCard.isLike = true;
            favCard = mCard;
        } else if (!(mCard instanceof XimaAudioCard)) {
            mCard.isLike = DocLikeStateCache.isLiked(mCard);
        }
        // Cards still under review hide both the thumbs-up and favourite buttons.
        if (mCard instanceof IReviewState && !((IReviewState) mCard).isPassReview()) {
            buttonUpContainer.setVisibility(View.GONE);
            buttonFavoriteContainer.setVisibility(View.GONE);
        } else {
            if ((mCard instanceof XimaAudioCard) || ((mCard instanceof ContentCard) && ((ContentCard) mCard).isGov) || mCard.isDisableThumbups) {
                buttonUpContainer.setVisibility(View.GONE);
            } else {
                buttonUpContainer.setVisibility(View.VISIBLE);
                // Thumbs-up state comes from the local database, not from the card, and is written
                // onto the card before the count is refreshed.
                final HipuDBUtil.ThumbValue thumbValue = HipuDBUtil.getThumbValue(mCard.id);
                if (thumbValue == HipuDBUtil.ThumbValue.THUMB_UP) {
                    mCard.isUp = true;
                } else {
                    mCard.isUp = false;
                }
                changeUpCount();
                mUpButton.setThumbsUpStatus(mCard.isUp);
            }

            // Tweet cards never show the favourite button.
            if (TextUtils.equals(mCard.cType, "tweet")) {
                buttonFavoriteContainer.setVisibility(View.GONE);
            } else {
                buttonFavoriteContainer.setVisibility(View.VISIBLE);
                updateFavoriteButtonIcon(favoriteButton, mCard.isLike, false);
            }
        }
    }

    private void updateNewsAfterFetchContentApi(Card tempCard) {
        if (tempCard instanceof ContentCard) {
            Card oldCard = mCard;
            if (oldCard instanceof ContentCard) {
                int displayType = ((ContentCard) oldCard).displayType;
                if (displayType != -1) {
                    ((ContentCard) tempCard).displayType = displayType;
                }
            }
            int apiCommentCount = tempCard.commentCount;
            // Read both counts before setCard replaces mCard, so the larger one can be kept; a
            // fetch that returns fewer comments than already shown never lowers the count.
            int oldCommentCount = oldCard != null && oldCard.commentCount != 0 ? oldCard.commentCount : 0;
            setCard(tempCard);
            // Example: the old card showed 12 comments and the API returns 10, so 12 is kept.
            mCard.commentCount = apiCommentCount > oldCommentCount ? apiCommentCount : oldCommentCount;
        } else if (tempCard instanceof PKCard || tempCard instanceof TestingCard) {
            setCard(tempCard);
            mCard.mediaType = 2;
            mCard.url = "http://news.example/n/" + mCard.id + "/?s=android";
        }
    }

    private void updatePushCloseExperimentUI() {
        if (isSilentExperimentClosePage()) {
            if (mBottomBar != null) {
                mBottomBar.setVisibility(View.GONE);
            }
        }
    }

    private void updateShareButton() {
        if (mBtnShare != null && mCard != null) {
            if (mCard.disableShare()) {
                buttonForwardContainer.setVisibility(View.GONE);
            } else {
                buttonForwardContainer.setVisibility(View.VISIBLE);
            }
            ugcCardOperationState();
        }
    }


    private static void updateUpCount(Card oldCard, Card newCard) {
        // Counts move only when the state changes, and decrements are floored at zero so stale
        // data cannot give negative totals.
        if (oldCard.isUp && !newCard.isUp) {
            --oldCard.up;
            if (oldCard.up < 0) {
                oldCard.up = 0;
            }
        }

        if (newCard.isUp && !oldCard.isUp) {
            ++oldCard.up;
        }

        if (oldCard.isDown && !newCard.isDown) {
            --oldCard.down;
            if (oldCard.down < 0) {
                oldCard.down = 0;
            }
        }

        if (newCard.isDown && !oldCard.isDown) {
            ++oldCard.down;
        }
    }


    private void updateVideoViewSize(View v, int width, int height) {
        if (v == null) {
            return;
        }
        ViewGroup.LayoutParams para = v.getLayoutParams();
        para.height = height;
        para.width = width;
        v.setLayoutParams(para);
    }

    private void updateBottomTipBg(boolean isNightMode) {
        TextView mcontentText = null;
        View presentView = null;
        // Only one hint is restyled, the comment hint taking priority when both are showing.
        if (mGoCommentHint != null && mGoCommentHint.isShowing()) {
            presentView = commentTipContentView;
        } else if (mGoRecommendHint != null && mGoRecommendHint.isShowing()) {
            presentView = goRecommendTipContentView;
        }

        if (isNightMode) {
            // night mode
            if (presentView != null) {
                presentView.setBackground(getResources().getDrawable(2131232970));
                mcontentText = (TextView) presentView.findViewById(androidx.media.R.id.title);
            }
            if (mcontentText != null) {
                mcontentText.setTextColor(getResources().getColor(2131100727));
            }
        } else {
            // day mode
            if (presentView != null) {
                presentView.setBackground(getResources().getDrawable(2131232969));
                mcontentText = (TextView) presentView.findViewById(androidx.media.R.id.title);
            }
            if (mcontentText != null) {
                mcontentText.setTextColor(getResources().getColor(2131100726));
            }
        }
    }

    private void updateWidgetsForGallery() {
        // bottom bar
        findViewById(2131365213).setBackgroundColor(getColorFromResources(2131099801));
        mBottomBar.setBackgroundColor(getColorFromResources(2131099780));
        mBottomBarDivider.setVisibility(View.INVISIBLE);

        // comment box:
        mCommentBox.setBackgroundDrawable(getResources().getDrawable(2131232817));
        mCommentEmoji.setImageResource(2131232818);
        mCommentButton.setSrcAttr(2130969572);
        if (mBtnShare != null && mBtnShare.getNormalIcon() != null) {
            YdImageView imageView = mBtnShare.getNormalIcon();
            imageView.setImageResource(2131232821);
            imageView.addStableAttrs(512L);
        }

        // comment count:
        mtxtComments.addStableAttrs(2L);
        mEnhanceTxtComments.addStableAttrs(2L);
        mCommentBox.addStableAttrs(1L);

        favoriteButton.setAnimationFile(getResources().getString(2131821075));
        updateFavoriteButtonIcon(favoriteButton, mCard.isLike, false);

        // Source-authored cards use toolbar style 9; all others use style 1.
        if ("source".equalsIgnoreCase(mCard.authorDType)) {
            mToolBarPresenter.setToolBarStyle(9);
        } else {
            mToolBarPresenter.setToolBarStyle(1);
        }
    }

    private void ximaAuthorizeCheck(@NonNull Activity activity) {
        HipuAccount account = AccountManager2.getInstance().getAccount();
        String thirdUid = AccessTokenManager.getInstanse().getTokenModel().getThirdUid();
        // 喜马拉雅授权的账号与当前账号不一致时重新授权
        if (!String.valueOf(account.userId).equalsIgnoreCase(thirdUid)) {
            XmAuthorize.getInstance().manualAuthorize(activity);
        }
    }


    public void addDisableSwipeBackArea(Point left, Point right) {
        if (left == null || right == null) {
            return;
        }
        // Points are copied so later changes to the caller's objects do not move a stored area.
        mDisableSwipeBackRectangleList.add(new PointPair(new Point(left.x, left.y), new Point(right.x, right.y)));
    }

    @Override
    public void addTagsAsync(final String docId, final TagsRequest request, String title, final List<Tag> tagList) {
        // 底部提示类型过多 且 每种类型在不同的临界处理条件不同
        // 在这里做各种情况的控制

        // 好评评分TOAST
        if (shouldShowLikePopularGuide()) {
            return;
        }

        // 是否登录TIPS
        if (mLoginTipsShowing) {
            return;
        }

        // 是否展示分享
        if (mShareTipsShowing) {
            return;
        }

        // 视频小窗
        if (VideoManager.getInstance().isFloatingWindowShowing()) {
            return;
        }

        // 是否展示过该popup
        if (mAddTagForFavoriteHint != null) {
            return;
        }

        // 页面不可用
        if (isFinishing()) {
            return;
        }

        final LayoutInflater inflater = LayoutInflater.from(this);
        final View contentView = inflater.inflate(2131559638, null, false);

        final View wrapper = contentView.findViewById(2131362672);
        wrapper.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mAddTagForFavoriteHint.dismiss();
                AddTagsFragment.newInstance(docId, request, docId, tagList)
                        .show(getSupportFragmentManager(), null);
                new ReportEvent.Builder(3220)
                        .page(34)
                        .docId(docId)
                        .submit();
            }
        });

        final float density = DensityUtils.getDensity();
        // Sizes are in dp scaled by density; at density 3 the popup is 609 by 132 px, shown 204 px
        // above the bottom.
        mAddTagForFavoriteHint = new PopupWindow(contentView,
                (int) (203 * density), (int) (44 * density), true);
        mAddTagForFavoriteHint.setContentView(contentView);
        mAddTagForFavoriteHint.setOutsideTouchable(false);
        mAddTagForFavoriteHint.setFocusable(false);
        mAddTagForFavoriteHint.setAnimationStyle(2131886696);

        mAddTagForFavoriteHint.showAtLocation(getWindow().getDecorView(), Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM,
                0, (int) (68 * density));
        new ReportEvent.Builder(3219)
                .page(34)
                .docId(docId)
                .submit();

        // The hint closes itself after three seconds if not tapped.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                dismissAddTagForFavoriteHint();
            }
        }, 3000);
    }

    @Override
    public boolean allowSwipeBack() {
        int intParam = getIntent().getIntExtra("source_type", 0);
        // Source type 10002 always disables swipe back.
        if (intParam == 10002) {
            return false;
        }
        return super.allowSwipeBack();
    }

    public void backPullUp() {
        isCanBackPullUp = true;
        // Closing happens only once the finger has lifted; otherwise only the flag is set for a
        // later check.
        if (isFingerUp) {
            onBack("swipe_bottom");
            reportClosePageForSilentTest("back_pull_up");
        }
    }

    public void cancelAudioPlayButtonAni() {
        if (mAudioPlayButton == null) {
            return;
        }
        mAudioPlayButton.cancelAnimation();
        // The idle icon follows the current day or night theme.
        mAudioPlayButton.setImageDrawable(mAudioPlayButton.getResources().getDrawable(ThemeManager.getInstance().isNightMode() ? 2131231079 : 2131231078));
    }

    public void closeBuoyAd() {
        buoyAdEntry.setShowing(false);
        // The flag is read back from the ad entry so both stay in step.
        this.isAdShow = buoyAdEntry.isShowing();
    }

    public boolean contextMenuFavourite(final String favData) {
        // Without a network the user gets a toast and nothing is sent.
        if (!NetworkUtil.isNetworkAvailable()) {
            ToastUtil.showToast(getApplication().getResources().getString(2131821528), false);
            return false;
        }
        if (TextUtils.isEmpty(favData)) {
            return false;
        }
        // Data that is not valid JSON is rejected; the raw string is sent only after it parses.
        JSONObject dataJson = null;
        try {
            dataJson = new JSONObject(favData);
        } catch (JSONException e) {
            dataJson = null;
        }
        if (null == dataJson) {
            return false;
        }
        if (mFavouriteImplementation != null) {
            FavouriteRequest request = new FavouriteRequest();
            request.data = favData;
            request.docId = mCard.id;
            request.text = JsonHelper.getString(dataJson, "text");
            mFavouriteImplementation.addFavourite(request);

            return true;
        } else {
            return false;
        }
    }

}

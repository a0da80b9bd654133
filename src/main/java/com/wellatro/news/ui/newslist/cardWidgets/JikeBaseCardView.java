/*
 * Base for feed cards that render a JikeCard: a header with avatar, author name, date and follow
 * button, a bottom bar with like, comment and share, and a highlighted comment with its own like
 * control. Construction runs the subclass initView first, so it can set the context field and
 * switch sections off before the bind methods look up views and attach listeners. Each later
 * setItemData refreshes the header, bottom bar and highlighted comment, then calls the subclass
 * bindData. Clicks reach onClick and fan out to follow, like, share, the author page and
 * detail-page launches, which also send statistics. The followed flag is shared between
 * updateHeader, toggleFollow and followCallback.
 */
package com.wellatro.news.ui.newslist.cardWidgets;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.customwidgets.button.YdProgressButton;
import com.wellatro.news.HipuApplication;
import com.wellatro.news.R;
import com.wellatro.news.image.YdRoundedImageView;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;
import com.wellatro.news.ui.content.NewsActivity;
import com.wellatro.nightmode.widget.YdLinearLayout;
import com.wellatro.nightmode.widget.YdTextView;

import java.lang.ref.WeakReference;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import unnamed.PageContext;
import unnamed.ApiResult;
import unnamed.LikeCommentTask;
import unnamed.ReadReportTask;
import unnamed.ChannelInfo;
import unnamed.Comment;
import unnamed.UserManager;
import unnamed.Card;
import unnamed.CommentLikeCache;
import unnamed.FollowChangedEvent;
import unnamed.ThumbUpAnimHelper;
import unnamed.Reporter;
import unnamed.RequestResult;
import unnamed.RequestCallback;
import unnamed.RequestStatus;
import unnamed.ChannelUrlUtil;
import unnamed.FollowManager;
import unnamed.CardContext;
import unnamed.JikeCard;
import unnamed.HeaderVisibilityUtil;
import unnamed.ProfileHeaderUtil;
import unnamed.FollowStateUtil;
import unnamed.CommentTextFormatter;
import unnamed.ToastUtil;
import unnamed.VipIconUtil;
import unnamed.IntentRouter;
import unnamed.ResourceUtil;
import unnamed.TimeUtil;
import unnamed.JikeCardHelper;
import unnamed.FollowActionRunner;
import unnamed.FollowAction;
import unnamed.FollowChannelAction;
import unnamed.UnfollowChannelAction;
import unnamed.StatisticsEvent;
import unnamed.EventTracker;

@NBSInstrumented
public abstract class JikeBaseCardView extends YdLinearLayout implements View.OnClickListener {
    /**
     * Set only by a subclass in initView, so it stays null otherwise. toggleFollow,
     * followCallback, postLikeEvent and the "normal" branch of handleAction read this field, while
     * other paths use getContext().
     */
    protected Context context;
    /**
     * Card currently bound; it is assigned in setItemData only when the data is a JikeCard, and
     * the click handlers use it without a null check.
     */
    protected JikeCard article = null;
    /**
     * Guard that lets a subclass's initView setup run only once.
     */
    protected boolean initialized = false;
    protected CardContext dataSource = null;

    /**
     * The three enabled flags are read by the bind and update methods. A subclass must change them
     * inside initView, because the constructor binds views right after initView returns.
     */
    protected boolean headerEnabled = true;
    protected YdLinearLayout headerPanel;
    protected YdRoundedImageView headerProfile;
    protected ImageView headerIconV;
    protected YdTextView headerAuthorName;
    protected YdTextView headerPublishDate;
    protected YdTextView headerAuthorDesc;
    protected YdProgressButton followButton;

    protected boolean amazingEnabled = true;
    protected RelativeLayout amazingCommentContainer;
    protected ImageView amazingCommentTag;
    protected TextView amazingCommentThumbUp;
    protected TextView amazingCommentText;
    /**
     * Comment shown in the highlighted-comment area; likeClickListener acts on it and does nothing
     * while it is null.
     */
    protected Comment currentComment;

    protected boolean bottomEnabled = true;
    protected YdTextView bottomThumbUpDesc;
    private ThumbUpAnimHelper thumbUpAnim;
    protected YdTextView bottomWriteComment;
    protected YdTextView bottomShare;

    /**
     * Last known follow state of the card's channel. updateHeader sets it from FollowStateUtil,
     * toggleFollow refreshes it from FollowManager, and a successful follow action flips it.
     */
    protected boolean followed = false;

    /**
     * Defaults passed to reports, sharing and like handling; a subclass may override them in
     * initView, as the news card does with cardType.
     */
    protected int sourceType = 1033;
    protected int cardType = 129;
    protected int shareChannel = 1033;
    protected int shareMode = 1;

    /**
     * Prefix of the tracked event name; likeClickListener appends "LikeComment" to it.
     */
    protected String trackPrefix = "duanneirong";

    /**
     * Delegates to the two-argument constructor with no attributes.
     */
    public JikeBaseCardView(Context context) {
        this(context, null);
    }

    /**
     * Field initializers, including followCallback and likeClickListener, have already run when
     * this body starts, so bindCommentViews can attach an existing listener. The bind calls must
     * follow initView because they read the flags it may change.
     */
    public JikeBaseCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
        bindHeaderViews();
        bindBottomViews();
        bindCommentViews();
    }

    /**
     * Same sequence as the two-argument constructor, with a default style attribute.
     */
    public JikeBaseCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
        bindHeaderViews();
        bindBottomViews();
        bindCommentViews();
    }

    /**
     * Runs inside the base constructor, before the subclass's own field initializers, so a value
     * assigned here to a subclass field that has an initializer would be overwritten afterwards.
     * Implementations set context, adjust the enabled flags and type defaults, and look up their
     * own views.
     */
    protected abstract void initView(Context context);

    /**
     * dataSource is stored even when data is not a JikeCard; in that case the views keep the
     * previous card's content. bindData runs last, on top of the shared sections.
     */
    public void setItemData(CardContext cardContext, Card data) {
        dataSource = cardContext;
        if (data != null && data instanceof JikeCard) {
            article = (JikeCard) data;
            updateHeader();
            updateBottomBar();
            updateAmazingComment();
            bindData();
        }
    }

    /**
     * Subclass hook for card-specific content, called after the shared sections are refreshed;
     * article is non-null here.
     */
    protected abstract void bindData();

    /**
     * Expects the layout to contain every header view. The panel opens the author page and the
     * button toggles follow, both through onClick.
     */
    private void bindHeaderViews() {
        if (headerEnabled) {
            headerPanel = (YdLinearLayout) findViewById(R.id.short_article_header_panel_container);
            headerProfile = (YdRoundedImageView) findViewById(R.id.header_profile);
            headerIconV = (ImageView) findViewById(R.id.header_icon_v);
            headerAuthorName = (YdTextView) findViewById(R.id.header_author_name);
            headerPublishDate = (YdTextView) findViewById(R.id.header_publish_date);
            headerAuthorDesc = (YdTextView) findViewById(R.id.header_author_desc);
            followButton = (YdProgressButton) findViewById(R.id.header_user_follow);

            headerPanel.setOnClickListener(this);
            followButton.setOnClickListener(this);
        }
    }

    /**
     * The Lottie icon is wrapped by ThumbUpAnimHelper with a like animation asset. Clicks on the
     * helper, the comment view and the share view all go through onClick.
     */
    protected void bindBottomViews() {
        if (bottomEnabled) {
            thumbUpAnim = new ThumbUpAnimHelper(null, (LottieAnimationView)findViewById(R.id.bottom_thumb_up_icon), "anims/like_anim_135_jike.json");
            bottomThumbUpDesc = (YdTextView) findViewById(R.id.bottom_thumb_up_desc);
            bottomWriteComment = (YdTextView) findViewById(R.id.bottom_write_comment);
            bottomShare = (YdTextView) findViewById(R.id.bottom_share);

            thumbUpAnim.setOnClickListener(this);
            bottomWriteComment.setOnClickListener(this);
            bottomShare.setOnClickListener(this);
        }
    }

    /**
     * Wires the highlighted-comment views only when the container exists in the layout. Its like
     * control uses likeClickListener rather than onClick.
     */
    protected void bindCommentViews() {
        if (amazingEnabled) {
            amazingCommentContainer = (RelativeLayout) findViewById(R.id.short_article_amazing_comment_container);
            if (allNotNull(amazingCommentContainer)) {
                amazingCommentText = (TextView) findViewById(R.id.amazing_comment_text);
                amazingCommentTag = (ImageView) findViewById(R.id.amazing_comment_tag);
                amazingCommentThumbUp = (TextView) findViewById(R.id.amazing_comment_thumb_up);

                amazingCommentContainer.setOnClickListener(this);
                amazingCommentThumbUp.setOnClickListener(likeClickListener);
            }
        }
    }

    /**
     * Hides the whole panel when either helper says the header should be hidden, and skips the
     * rest of the binding in that case.
     */
    protected void updateHeader() {
        if (headerEnabled) {
            if (HeaderVisibilityUtil.shouldHideHeader(article) || ProfileHeaderUtil.shouldHideHeader(article)) {
                headerPanel.setVisibility(View.GONE);
                return;
            }
            headerPanel.setVisibility(View.VISIBLE);
            headerProfile.setOval(true);
            headerProfile.setScaleType(ImageView.ScaleType.CENTER_CROP);
            headerProfile.setImageUrl(article.channel.image, 4, true, true);

            headerIconV.setImageResource(VipIconUtil.getIconRes(article.channel.authType));

            headerAuthorName.setText(article.channel.name);
            headerPublishDate.setText(TimeUtil.formatDate(article.date, context, UserManager.getInstance().timeOffset));
            // An empty description leaves the view INVISIBLE rather than GONE, so it still takes
            // up its space in the header row.
            if (!TextUtils.isEmpty(article.authorDesc)) {
                headerAuthorDesc.setVisibility(View.VISIBLE);
                headerAuthorDesc.setText(" • " + article.authorDesc);
            } else {
                headerAuthorDesc.setVisibility(View.INVISIBLE);
            }

            // Also stored in followed, which toggleFollow and followCallback read later.
            followed = FollowStateUtil.isFollowed(article.channel, true);
            followButton.setSelected(followed);
        }
    }

    protected void updateBottomBar() {
        if (bottomEnabled) {
            // Passes false as the second argument, where onThumbUpClick passes true.
            thumbUpAnim.setLiked(article.liked, false);
            // A count above zero is shown through JikeCardHelper.setCount. Zero or less falls back
            // to a fixed label, and the same rule applies to the comment count below.
            if (article.thumbUpCount > 0) {
                JikeCardHelper.setCount(bottomThumbUpDesc, article.thumbUpCount);
            } else {
                bottomThumbUpDesc.setText("赞");
            }

            if (article.liked) {
                bottomThumbUpDesc.setTextColor(getResources().getColor(R.color.red_first));
            } else {
                bottomThumbUpDesc.setTextColor(getResources().getColor(R.color.gray_first_nt));
            }

            if (article.commentCount > 0) {
                JikeCardHelper.setCount(bottomWriteComment, article.commentCount);
            } else {
                bottomWriteComment.setText("评论");
            }
        }
    }

    /**
     * Only the first entry of amazingComments is shown. If a needed view or the card is null,
     * nothing changes; a null or empty list hides the container.
     */
    protected void updateAmazingComment() {
        if (amazingEnabled) {
            if (allNotNull(amazingCommentText, amazingCommentContainer, article)) {
                List<Comment> comments = article.amazingComments;
                if (comments != null && comments.size() > 0) {
                    Comment comment = comments.get(0);
                    // An empty first comment hides the container and clears currentComment.
                    if (comment == null || TextUtils.isEmpty(comment.text)) {
                        currentComment = null;
                        amazingCommentContainer.setVisibility(View.GONE);
                        return;
                    }
                    currentComment = comment;
                    amazingCommentContainer.setVisibility(View.VISIBLE);
                    amazingCommentText.setText(CommentTextFormatter.format(comment, amazingCommentText.getTextSize()));

                    // Liked state comes from CommentLikeCache keyed by document and comment id, so
                    // a like made earlier stays highlighted after the card is rebound.
                    boolean showAnim = CommentLikeCache.isLiked(article.docId, comment.id);
                    updateThumbUpCount(showAnim, comment.likeCount);
                } else {
                    amazingCommentContainer.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Shared click dispatcher for header and bottom-bar views. Ids it does not know fall to
     * default, so subclass overrides can handle them after calling super. The trace engine enter
     * and exit calls bracket the handling.
     */
    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.bottom_thumb_up:
            case R.id.bottom_thumb_up_icon:
            case R.id.bottom_thumb_up_desc:
                onThumbUpClick(v);
                break;
            case R.id.bottom_write_comment:
                handleAction("iputbox");
                break;
            case R.id.bottom_share:
                share();
                break;
            case R.id.short_article_header_panel_container:
                openAuthorPage();
                break;
            case R.id.header_user_follow:
                toggleFollow();
                break;
            default:
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    /**
     * Returns without acting when context is set but is not a HipuBaseAppCompatActivity. Otherwise
     * it re-reads the state from FollowManager instead of trusting the header's value, then runs
     * the unfollow action if the channel is followed and the follow action if not.
     */
    private void toggleFollow() {
        if (context != null && !(context instanceof HipuBaseAppCompatActivity)) {
            return;
        }
        followed = FollowManager.getInstance().isFollowed(article.channel);
        FollowAction action = followed ?
                new UnfollowChannelAction((HipuBaseAppCompatActivity) context, article.channel, followCallback) :
                new FollowChannelAction((HipuBaseAppCompatActivity) context, article.channel, followCallback);
        new FollowActionRunner(action).run();
    }

    /**
     * Shared by both follow actions. onStart reports only when a follow is starting (followed
     * still false), using a throwaway Card that carries the activity's current group ids.
     * onFailure only updates the button.
     */
    protected FollowAction.Callback followCallback = new FollowAction.Callback() {
        @Override
        public void onStart() {
            if (followed) return;
            if (context instanceof HipuBaseAppCompatActivity) {
                HipuBaseAppCompatActivity activity = (HipuBaseAppCompatActivity) context;
                Card item = new Card();
                item.groupFromId = activity.currentGroupFromId;
                item.groupId = activity.currentGroupId;
                Reporter.reportFollow(
                        cardType,
                        sourceType,
                        article.channel,
                        item, null, null, null);
            }
        }

        @Override
        public void onSuccess(ChannelInfo channelInfo) {
            // Flipping gives the post-action state because toggleFollow set followed from
            // FollowManager just before the action ran.
            followed = !followed;
            followButton.showSuccess();
            if (followed) {
                postLikeEvent(channelInfo);
            } else {
                postUnfollowEvent();
            }
        }

        @Override
        public void onFailure() {
            followButton.showFailure();
        }
    };

    /**
     * Copies the server's channel id onto the card, and its profile only when the card has none,
     * then announces the follow on the EventBus. Does nothing without a context or a channel id.
     */
    protected void postLikeEvent(ChannelInfo channelInfo) {
        if (context == null || channelInfo == null || TextUtils.isEmpty(channelInfo.id)) {
            return;
        }
        article.channel.id = channelInfo.id;
        if (article.channel.profile == null && channelInfo.profile != null) {
            article.channel.profile = channelInfo.profile;
        }
        EventBus.getDefault().post(new FollowChangedEvent(channelInfo.id, channelInfo.name, true));
    }

    /**
     * Clears the card's channel id and announces the unfollow keyed by channelId, which is a
     * separate field from the id set in postLikeEvent.
     */
    private void postUnfollowEvent() {
        article.channel.id = "";
        EventBus.getDefault().post(new FollowChangedEvent(article.channel.channelId, article.channel.name, false));
    }

    private void share() {
        JikeCardHelper.share(getContext(), article, shareChannel, shareMode);
    }

    /**
     * JikeCardHelper.thumbUp handles the like. Afterwards the bottom bar is redrawn from
     * article.liked and thumbUpCount with the same count and colour rules as updateBottomBar, but
     * with setLiked's second argument set to true.
     */
    private void onThumbUpClick(View v) {
        JikeCardHelper.thumbUp(getContext(), article, sourceType, "tweet_picture", v,
                bottomThumbUpDesc, 0, 0, 0, 0);
        thumbUpAnim.setLiked(article.liked, true);
        if (article.thumbUpCount > 0) {
            JikeCardHelper.setCount(bottomThumbUpDesc, article.thumbUpCount);
        } else {
            bottomThumbUpDesc.setText("赞");
        }

        if (article.liked) {
            bottomThumbUpDesc.setTextColor(getResources().getColor(R.color.red_first));
        } else {
            bottomThumbUpDesc.setTextColor(getResources().getColor(R.color.gray_first_nt));
        }
    }

    /**
     * Draws the highlighted comment's like count and icon state; it is skipped when the layout has
     * no like control.
     */
    protected void updateThumbUpCount(boolean thumbUp, int number) {
        if (allNotNull(amazingCommentThumbUp)) {
            JikeCardHelper.setThumbUpState(amazingCommentThumbUp, thumbUp, number,
                    R.drawable.joke_thumb_up_small_hl,
                    R.drawable.joke_thumb_up_small_hl,
                    R.drawable.joke_thumb_up_small,
                    R.drawable.joke_thumb_up_small);
        }
    }


    /**
     * Optimistic like of the shown comment: the cache mark and the count increment happen before
     * the request, and LikeCallback undoes both on failure. A comment already marked liked is
     * ignored, so this never unlikes. Each early return calls onClickEventExit to keep the trace
     * calls paired.
     */
    protected View.OnClickListener likeClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            NBSEventTraceEngine.onClickEventEnter(v, this);
            if (currentComment == null) {
                NBSEventTraceEngine.onClickEventExit();
                return;
            }
            final String commentId = currentComment.id;
            final boolean isLiked = CommentLikeCache.isLiked(article.docId, commentId);
            if (isLiked) {
                NBSEventTraceEngine.onClickEventExit();
                return;
            }
            CommentLikeCache.markLiked(article.docId, commentId);
            // The callback keeps the Comment object itself, so rebinding this view to another card
            // before the reply arrives does not redirect the undo.
            final LikeCommentTask doLikeCommentAction = new LikeCommentTask(
                    new LikeCallback(JikeBaseCardView.this, article.docId, currentComment));

            // UI
            updateThumbUpCount(true, ++currentComment.likeCount);
            // Example: a comment with likeCount 5 shows 6 at once; if the request then fails,
            // LikeCallback decrements it back to 5.
            doLikeCommentAction.setParams(commentId, null);
            doLikeCommentAction.dispatch();

            EventTracker.onEvent(getContext(), "likeComment", trackPrefix + "LikeComment");

            // Card-action report 902 is sent only when the view is hosted by a
            // HipuBaseAppCompatActivity.
            if (getContext() instanceof HipuBaseAppCompatActivity) {
                Reporter.reportCardAction(902, cardType, article, null, null, 0, null, sourceType,
                        PageContext.getInstance().currentPage, PageContext.getInstance().previousPage);
            }
            NBSEventTraceEngine.onClickEventExit();
        }
    };

    /**
     * Holds the view weakly so a pending request does not keep it alive. The rollback of the cache
     * mark and the comment's count happens even when the view is gone; only the redraw is skipped.
     */
    static class LikeCallback implements RequestCallback {
        private final WeakReference<JikeBaseCardView> viewRef;
        private final String docId;
        private final Comment comment;

        LikeCallback(JikeBaseCardView view, String docId, Comment comment) {
            viewRef = new WeakReference<>(view);
            this.docId = docId;
            this.comment = comment;
        }

        @Override
        public void onFinished(RequestResult result) {
            // Transport failure is checked before the API result, and its exception message
            // becomes the toast text. An empty message falls back to the unknown_error string.
            final LikeCommentTask request = (LikeCommentTask) result;
            RequestStatus cr = request.getRequestStatus();
            ApiResult ds = request.getApiResult();
            boolean actionSuccessful = true;
            String errorText = null;
            if (!cr.isSuccessful()) {
                actionSuccessful = false;
                errorText = cr.getException().getMessage();
            } else if (!ds.isSuccessful()) {
                actionSuccessful = false;
                errorText = ds.getErrorMessage();
            }

            if (!actionSuccessful) {
                ToastUtil.show(TextUtils.isEmpty(errorText) ? ResourceUtil.getString(R.string.unknown_error) : errorText, false);
                CommentLikeCache.unmarkLiked(docId, comment.id);

                int count = --comment.likeCount;
                JikeBaseCardView view = viewRef.get();
                if (view != null) {
                    view.updateThumbUpCount(false, count);
                }
            }
        }

        /**
         * A cancelled request leaves the optimistic like and the cache mark in place.
         */
        @Override
        public void onCancel() {
        }
    }

    /**
     * When the card has a channel, opens its profile URL through IntentRouter in the transparent
     * style. Statistics event 300 with the card's ids is sent either way.
     */
    protected void openAuthorPage() {
        if (article.channel != null) {
            String publisherUrl = ChannelUrlUtil.getProfileUrl(article.channel);
            Intent intent = IntentRouter.getInstance()
                    .with(getContext()).url(publisherUrl).style("transparent").build();
            getContext().startActivity(intent);
        }
        new StatisticsEvent.StatisticsBuilder(300)
                .cardType(cardType)
                .sourceType(sourceType)
                .docId(article.docId)
                .channelId(article.channel.channelId)
                .addExtra("display_scope", article.displayScope).impressionId(article.impressionId)
                .send();
    }

    /**
     * Routes a named action. "iputbox" opens the article detail with the impression id and sends
     * event 903, "normal" opens it and sends event 26 plus a read report, and any other name does
     * nothing. The first branch casts getContext() to Activity, the second casts the context
     * field.
     */
    protected void handleAction(String target) {
        switch (target) {
            case "iputbox":
                NewsActivity.launchActivity((Activity) getContext(), article.docId, 0, 0, null, null, null, null, article.impressionId, Card.Type.News,
                        article.launchInfo, 0);
                new StatisticsEvent.StatisticsBuilder(903).cardType(cardType).sourceType(sourceType)
                        .docId(article.docId).addExtra("display_scope", article.displayScope).impressionId(article.impressionId).send();
                break;
            case "normal":
                // Stores the feed's data source in HipuApplication.mTempDataSource before the
                // launch; this is skipped when setItemData received no CardContext.
                if (dataSource != null) {
                    HipuApplication.getInstance().mTempDataSource = dataSource.getDataSource();
                }

                NewsActivity.launchActivity((Activity) context, article.docId, 0, 0, null, null, null, null, null, Card.Type.News, article.launchInfo, 0);

                new StatisticsEvent.StatisticsBuilder(26).cardType(cardType)
                        .sourceType(sourceType)
                        .docId(article.docId)
                        .channelFromId(article.channelFromId)
                        .channelId(article.channelId)
                        .contentType(article.contentType)
                        .addExtra("display_scope", article.displayScope).impressionId(article.impressionId)
                        .send();

                // Dispatches a read report for the card with no callback.
                ReadReportTask task = new ReadReportTask(null);
                task.setCard(article);
                task.dispatch();
                break;
            default:
                break;
        }
    }

    // pre click guard
    private long lastClickTime = 0L;
    /**
     * Treats a call within 1000 ms of the previous call as rapid; the first call is never rapid
     * because lastClickTime starts at 0. lastClickTime updates on every call, rapid ones included,
     * so taps at t, t+800 and t+1600 ms return false, true, true.
     */
    protected boolean isRapidClick() {
        long curClickTime = System.currentTimeMillis();
        boolean isRapid = (curClickTime - lastClickTime) < 1000;
        lastClickTime = curClickTime;
        return isRapid;
    }

    // notnull checker
    private boolean allNotNull(Object... args) {
        // Returns true only when an array is passed and none of its elements is null. A null array
        // gives false and an empty argument list gives true.
        boolean result = false;
        if (args != null) {
            result = true;
            for (Object arg : args) {
                if (arg == null) {
                    result = false;
                    break;
                }
            }
        }
        return result;
    }
}

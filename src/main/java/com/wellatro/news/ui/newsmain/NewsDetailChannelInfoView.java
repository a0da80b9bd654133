/*
 * Shows the author header of a video detail page for a VideoLiveCard: name, avatar, verified
 * badge, brand-plan marker and a follow/admire button. bindCard chooses the author source by
 * priority, builds a Channel from the card's source fields, and sets the button state. Button
 * clicks either admire or dislike UGC content through admireHelper, with results returning via
 * onStatus, or book and delete the channel through ChannelManager. Booking results are broadcast
 * as ChannelStatusEvent on EventBus, and this view, registered in its constructor, also receives
 * them to stay in sync. A successful booking fetches related channels and animates rootLayout to
 * the expanded constraint set, showing the container given to setRecommendWeMediaView; unbooking
 * animates back to the collapsed set.
 */
package com.wellatro.news.ui.newsmain;

import com.wellatro.news.R;
import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.transition.ChangeBounds;
import androidx.transition.Fade;
import androidx.transition.TransitionManager;
import androidx.transition.TransitionSet;

import com.wellatro.customwidgets.button.YdProgressButton;
import com.wellatro.news.data.Channel;
import com.wellatro.news.data.Group;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.image.YdRoundedImageView;
import com.wellatro.news.ui.comment.HipuBasedCommentActivity;
import com.wellatro.news.ui.newslist.cardWidgets.util.ViewHolderTextViewUtil;
import com.wellatro.news.ui.newslist.data.VideoLiveCard;
import com.wellatro.news.ui.newslist.newstructure.card.helper.IVideoSourceHelper;
import com.wellatro.news.ui.newslist.newstructure.card.helper.VideoSourceActionHelper;
import com.wellatro.news.ui.newslist.newstructure.card.helper.admire.IAdmireActionHelper;
import com.wellatro.nightmode.widget.YdImageView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.AccountManager2;
import unnamed.AdmireActionHelper2;
import unnamed.AnalyticsReporter;
import unnamed.ChannelDataHelper;
import unnamed.ChannelJumpHelper;
import unnamed.ChannelListObserver;
import unnamed.ChannelManager;
import unnamed.ChannelState;
import unnamed.ChannelStatusEvent;
import unnamed.DensityUtils;
import unnamed.FocusCardSwitch;
import unnamed.LoginStateChecker;
import unnamed.ResourceUtils;
import unnamed.SubscribeCallback;
import unnamed.ToastUtil;

/**
 * Acts as click handler for the arrow, author and avatar, as admire UI callback, as two-state
 * listener of the progress button, and as visibility listener of the recommendation container,
 * which drives the arrow rotation.
 */
public class NewsDetailChannelInfoView extends FrameLayout implements View.OnClickListener,
        IAdmireActionHelper.IUiCallback, YdProgressButton.OnButtonClickListener, DraggableRecommendWeMediaContainerView.VisibilityListener {

    private final TextView authorView;
    private final TextView followerView;
    private final YdRoundedImageView avatarView;
    private final YdNetworkImageView verifiedIconView;
    private final YdProgressButton actionButton;
    private final IVideoSourceHelper videoSourceHelper;
    private final AdmireActionHelper2 admireHelper;
    private YdImageView expandArrow;
    private Animator expandAnimator;
    private Animator collapseAnimator;
    private View brandPlanView;
    private ImageView brandPlanIcon;
    private DraggableRecommendWeMediaContainerView recommendWeMediaView;

    private VideoLiveCard card;
    private Channel channel;
    private boolean admired;

    private ConstraintLayout rootLayout;
    /**
     * Captures the constraints of the freshly inflated layout, so applying it later restores the
     * initial arrangement.
     */
    private ConstraintSet collapsedConstraints = new ConstraintSet();
    /**
     * Loaded from the separate expanded layout resource; applying it to rootLayout switches to the
     * layout that makes room for recommendations.
     */
    private ConstraintSet expandedConstraints = new ConstraintSet();
    private TransitionSet transitionSet;
    /**
     * Screen width minus 39dp; for example a 1080px screen at density 3 gives 1080 - 117 = 963px,
     * the base from which maxTextWidth is derived.
     */
    private int fullWidth = DensityUtils.getScreenWidth() - DensityUtils.dp2px(39.0f);
    /**
     * Recomputed by updateActionState on each bind, then reduced by 87dp when the card is a brand
     * plan, and finally applied as the author name's max width.
     */
    private int maxTextWidth;
    /**
     * Used only by requestRelatedChannels to fetch channels related to a newly booked one.
     */
    private SubscribeCallback subscribeCallback;

    public NewsDetailChannelInfoView(@NonNull Context context) {
        this(context, null);
    }

    public NewsDetailChannelInfoView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NewsDetailChannelInfoView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        LayoutInflater.from(getContext())
                .inflate(R.layout.item_news_deatail_subscription, this);

        rootLayout = findViewById(R.id.root);

        // Must run after inflation and before any applyTo call, or it would capture already
        // modified constraints.
        collapsedConstraints.clone(rootLayout);
        expandedConstraints.clone(getContext(), R.layout.item_news_deatail_subscription_expanded);

        transitionSet = new FadeChangeBoundsSet();

        authorView = findViewById(R.id.author);
        followerView = findViewById(R.id.follower);
        avatarView = findViewById(R.id.avatar);
        avatarView.withRoundAsCircle_2(true);
        verifiedIconView = findViewById(R.id.ver);
        actionButton = findViewById(R.id.btn_sub);
        expandArrow = findViewById(R.id.arrow_expand);
        brandPlanView = findViewById(R.id.brand_plan);
        brandPlanIcon = findViewById(R.id.brand_plan_icon);

        videoSourceHelper = new VideoSourceActionHelper(getContext());
        admireHelper = new AdmireActionHelper2(getContext());

        actionButton.setOnButtonClickListener(this);
        expandArrow.setOnClickListener(this);

        // EventBus keeps a reference to this view until unregisterEvents or release is called, so
        // the owner must call one of them when the view is discarded.
        EventBus.getDefault().register(this);

        // Expand turns the arrow from 0 to 180 degrees and collapse from 180 to 360, which looks
        // the same as 0, so each animation starts where the other ended visually.
        expandAnimator = ObjectAnimator.ofFloat(expandArrow, "rotation", 0f, 180f);
        expandAnimator.setDuration(300);

        collapseAnimator = ObjectAnimator.ofFloat(expandArrow, "rotation", 180f, 360f);
        collapseAnimator.setDuration(300);

        subscribeCallback = new ChannelDataHelper();
    }

    public void setRecommendWeMediaView(DraggableRecommendWeMediaContainerView recommendWeMediaView) {
        this.recommendWeMediaView = recommendWeMediaView;
    }

    /**
     * Any card that is not a VideoLiveCard, or is special-size or Kuaishou, hides the whole view
     * and leaves the previous fields as they were.
     */
    public void bindCard(Card cardData) {
        if (!(cardData instanceof VideoLiveCard)) {
            setVisibility(GONE);
            return;
        }

        this.card = (VideoLiveCard) cardData;
        if (isSpecialSizeCard(card) || isKuaishouCard(card)) {
            setVisibility(GONE);
            return;
        }

        setVisibility(VISIBLE);
        boolean hasUgc = card.getUgcInfo() != null;
        boolean hasWm = card.getWeMediaChannel() != null;
        boolean hasCollect = card.getCollectionInfo() != null;

        // Author priority is collection, then we-media channel, then UGC nickname, then plain
        // source; a card with both collection info and a we-media channel shows the collection
        // author, and only the we-media and source branches make the name clickable.
        if (hasCollect) {
            authorView.setText(card.getCollectionInfo().getAuthor());
        } else if (hasWm) {
            authorView.setText(card.getWeMediaChannel().name);
            authorView.setOnClickListener(this);
        } else if (hasUgc) {
            authorView.setText(card.getUgcInfo().nikeName);
        } else if (!TextUtils.isEmpty(((Card) card).source)) {
            authorView.setText(((Card) card).source);
            authorView.setOnClickListener(this);
        }

        if (card.followerCount == 0) {
            followerView.setVisibility(View.GONE);
        } else {
            followerView.setText(ViewHolderTextViewUtil.formatCount(card.followerCount) + "粉丝");
            followerView.setVisibility(View.GONE);
        }

        // Avatar priority mirrors the author but skips UGC with an empty profile; only the
        // fallback branch makes the avatar clickable and sets the verified badge icon from
        // weMediaPlusV.
        if (hasCollect) {
            avatarView.setImageUrl(card.getCollectionInfo().getProfile(), 4, false);
        } else if (hasUgc && !TextUtils.isEmpty(card.getUgcInfo().profile)) {
            // A profile beginning with "http" is passed with the direct-URL flag set; any other
            // value is passed with it cleared.
            boolean isDirectUrl = card.getUgcInfo().profile.startsWith("http") ? true : false;
            avatarView.setImageUrl(card.getUgcInfo().profile, 4, isDirectUrl);
        } else {
            avatarView.setImageUrl(card.sourcePic, 4, false);
            avatarView.setOnClickListener(this);
            verifiedIconView.setImageResource(FocusCardSwitch.getWeMediaPlusVIconRes(card.weMediaPlusV));
        }

        // The channel has to exist before updateActionState, which asks ChannelManager whether it
        // is subscribed.
        channel = getChannelFromCard();
        updateActionState();
        // For UGC cards the button's selected state set by updateActionState is later replaced by
        // the status delivered asynchronously to onStatus.
        if (hasUgc) {
            admireHelper.requestStatus(card, this);
        }

        // Avatar and badge visibility depend on whether the group currently in ChannelState is
        // doc-bookable, not on the card.
        Group weMediaChannelGroup = AccountManager2.getInstance().getGroupManager().getGroupById(ChannelState.getInstance().groupId);
        if (weMediaChannelGroup != null && weMediaChannelGroup.docBookable) {
            avatarView.setVisibility(VISIBLE);
            verifiedIconView.setVisibility(VISIBLE);
        } else {
            avatarView.setVisibility(GONE);
            verifiedIconView.setVisibility(GONE);
        }

        if (!card.isBrandPlan) {
            brandPlanView.setVisibility(GONE);
            brandPlanIcon.setVisibility(GONE);
        } else {
            // Runs after updateActionState has reset maxTextWidth; for example 963 - 213 (71dp at
            // 3x) = 750, minus 261 (87dp) leaves 489px for the name.
            maxTextWidth -= DensityUtils.dp2px(87.0f);
            brandPlanView.setVisibility(VISIBLE);
            brandPlanIcon.setVisibility(VISIBLE);
        }

        authorView.setMaxWidth(maxTextWidth);
    }

    /**
     * Counterpart of the registration in the constructor.
     */
    public void unregisterEvents() {
        EventBus.getDefault().unregister(this);
    }

    /** The card's content changed (e.g. fetched in full): shows it again. */
    public void updateCard(Card cardData) {
        bindCard(cardData);
    }

    /** Clears the view before the next doc is shown. */
    public void reset() {
        // Nulling channel makes onEventMainThread ignore later events; the EventBus registration
        // stays in place.
        card = null;
        channel = null;
        admired = false;
        setVisibility(GONE);
    }

    public void release() {
        unregisterEvents();
    }

    private boolean isSpecialSizeCard(Card card) {
        return card instanceof VideoLiveCard && ((VideoLiveCard) card).isSpecialSize();
    }

    private boolean isKuaishouCard(Card card) {
        return card instanceof VideoLiveCard && ((VideoLiveCard) card).isKuaishou();
    }

    /**
     * Collection, insight-theme and "source" author cards hide the button with INVISIBLE, keeping
     * its space; "source" leaves the widest name room (fullWidth - 15dp), the rest reserve 71dp.
     * Otherwise the button shows and is selected when ChannelManager reports the channel
     * subscribed.
     */
    private void updateActionState() {
        if (card.getCollectionInfo() != null) {
            actionButton.setVisibility(View.INVISIBLE);
            maxTextWidth = fullWidth - DensityUtils.dp2px(71.0f);
        } else if (card.insightThemeBean != null) {
            maxTextWidth = fullWidth - DensityUtils.dp2px(71.0f);
            actionButton.setVisibility(View.INVISIBLE);
        } else if ("source".equalsIgnoreCase(card.authorDType)) {
            maxTextWidth = fullWidth - DensityUtils.dp2px(15.0f);
            actionButton.setVisibility(View.INVISIBLE);
        } else {
            maxTextWidth = fullWidth - DensityUtils.dp2px(71.0f);
            actionButton.setVisibility(VISIBLE);
            if (isChannelSubscribed(channel)) {
                actionButton.setSelected(true);
            } else {
                actionButton.setSelected(false);
            }
        }
    }

    @Override
    public void onStatus(boolean admired, boolean useCache) {
        if (!useCache) {
            this.admired = admired;
        }
        actionButton.finishProgress();
        actionButton.setSelected(admired);
    }

    /**
     * Reports only for we-media channels, using a temporary Card that carries the current group
     * ids from ChannelState as analytics context.
     */
    public void reportChannelClick(Context context) {
        if (Channel.isWeMediaChannel(channel)) {
            ContentValues values = new ContentValues();
            values.put("env_channel_id", channel.fromId);

            Card card = new Card();
            card.cType = "video_live";
            card.groupFromId = ChannelState.getInstance().groupFromId;
            card.groupId = ChannelState.getInstance().groupId;

            AnalyticsReporter.reportChannelClick(34, 0, channel, card, null, null, ChannelState.getInstance().groupId, ChannelState.getInstance().groupFromId, values);
        }
    }

    @Override
    public void onClickInSelectedState(View view) {
        if (card.getUgcInfo() != null) {
            actionButton.startProgress();
            admireHelper.dislike(card, this);
            return;
        }
        if (!LoginStateChecker.isLoggedIn()) {
            ToastUtil.showToast(ResourceUtils.getString(R.string.channel_like_not_login), false);
            return;
        }
        if (isSubscribedChannel(channel) && !TextUtils.isEmpty(channel.id)) {
            Group groupWeMedia = AccountManager2.getInstance().getGroupManager().getGroupById("g181");
            if (groupWeMedia == null) {
                return;
            }
            actionButton.startProgress();
            ChannelManager.getInstance().deleteChannel(channel, new ChannelManager.OnChannelDeleteListener() {
                @Override
                public void onChannelDelete(int resultCode) {
                    if (resultCode == 0) {
                        // After unbooking, the id falls back to fromId, the same form
                        // onEventMainThread assigns on an unbook event.
                        channel.id = channel.fromId;
                        actionButton.finishProgress();
                        // This view receives its own event too, which again finishes progress,
                        // clears the selection, collapses and dismisses.
                        EventBus.getDefault().post(new ChannelStatusEvent(channel.fromId, channel.name, false));
                        animateLayout();
                        recommendWeMediaView.dismiss();
                    } else {
                        actionButton.failProgress();
                    }
                }
            });
        }
    }

    @Override
    public void onClickInUnSelectedState(View view) {
        if (card.getUgcInfo() != null) {
            if (admired) {
                actionButton.startProgress();
                admireHelper.dislike(card, this);
            } else {
                actionButton.startProgress();
                admireHelper.admire(card, this);
            }
        } else {
            String groupId = null;
            Context context = getContext();
            if (context instanceof NewsActivity) {
                groupId = ((NewsActivity) context).currentGroupId;
            }

            String action_src = "";
            // The action source is taken from a HipuBasedCommentActivity host and stays "" for any
            // other context.
            if (context instanceof HipuBasedCommentActivity) {
                action_src = ((HipuBasedCommentActivity) context).getActionSrc();
            }
            boolean isWeMedia = Channel.isWeMediaChannel(channel);
            Group groupWeMedia = AccountManager2.getInstance().getGroupManager().getGroupById("g181");
            // A we-media channel without the "g181" group returns before progress starts, so the
            // button is left unchanged.
            if (isWeMedia && groupWeMedia == null) {
                return;
            }

            actionButton.startProgress();
            String currentGroup = isWeMedia ? groupWeMedia.id : groupId;
            ChannelManager.getInstance().bookChannel(currentGroup, channel, action_src, ChannelManager.getInstance().getGroupFromId(groupId), new ChannelManager.OnChannelBookListener() {
                @Override
                public void onChannelBookResult(int resultCode, Channel c) {
                    if (resultCode == 0) {
                        // Stores the server id; the posted event reaches this view's handler,
                        // which finishes progress and selects the button, and related channels are
                        // then requested.
                        channel.id = c.id;
                        EventBus.getDefault().post(new ChannelStatusEvent(c.fromId, c.id, c.name, true));
                        requestRelatedChannels(channel.fromId);
                    } else {
                        actionButton.failProgress();
                    }
                    // We-media bookings end here without navigation or toasts. Otherwise success
                    // opens the channel page when hosted in an Activity, codes above 699 show the
                    // code-specific error (700 does, 699 does not), and others show the generic
                    // failure text.
                    if (isWeMedia) return;
                    if (resultCode == 0) {
                        if (context instanceof Activity) {
                            ChannelJumpHelper.openChannel((Activity) context, c, null);
                        }
                        ToastUtil.showResToast(R.string.action_subscribe_success, true);
                    } else if (resultCode > 699) {
                        ToastUtil.showErrorToast(resultCode);
                    } else {
                        ToastUtil.showResToast(R.string.action_subscribe_failed, false);
                    }
                }
            });
            // The we-media booking report is sent when the click happens, before the booking
            // result arrives.
            if (isWeMedia) {
                Card card = new Card();
                card.groupFromId = ChannelState.getInstance().groupFromId;
                card.groupId = ChannelState.getInstance().groupId;
                card.cType = "video_live";
                AnalyticsReporter.reportChannelBook(34, 0, channel, card, null, null, null);
            }
        }
    }

    /**
     * On the first emitted list, swaps the arrow icon, animates to the expanded constraints, and
     * fills the recommendation container with the channels keyed by the card's docid; errors are
     * ignored, so the layout stays collapsed.
     */
    private void requestRelatedChannels(String fromId) {
        subscribeCallback.fetchRelatedChannels(fromId).subscribe(new ChannelListObserver<List<Channel>>() {
            @Override
            public void onNext(List<Channel> channels) {
                expandArrow.setSrcAttr(R.attr.news_detail_recommend_wm_collapse_src);
                // beginDelayedTransition must come before applyTo so the transition records the
                // layout before the change and animates it.
                TransitionManager.beginDelayedTransition(rootLayout, transitionSet);

                expandedConstraints.applyTo(rootLayout);

                recommendWeMediaView.loadChannels(channels, ((Card) card).docid);
                recommendWeMediaView.show();
            }

            @Override
            public void onError(Throwable e) {
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ChannelStatusEvent event) {
        if (event == null || channel == null)
            return;

        if (!TextUtils.equals(event.getFromId(), channel.fromId))
            return;

        actionButton.finishProgress();

        if (event.isBooked()) {
            channel.id = event.getId();
            actionButton.setSelected(true);
        } else {
            channel.id = event.getFromId();
            actionButton.setSelected(false);
            animateLayout();
            recommendWeMediaView.dismiss();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.arrow_expand:
                if (recommendWeMediaView.isShowing()) {
                    recommendWeMediaView.dismiss();
                } else {
                    recommendWeMediaView.show();
                }
                break;
            case R.id.author:
            case R.id.avatar:
                if ("source".equalsIgnoreCase(card.authorDType)) return;

                Context context = getContext();
                if (context instanceof Activity) {
                    videoSourceHelper.launchWemediaChannel(card);
                    reportChannelClick(context);
                }
                break;
        }
    }

    /**
     * Name comes from sourceName, else source, else "". If ChannelManager already knows sourceId,
     * its stored id is used, so subscription checks match the local copy.
     */
    private Channel getChannelFromCard() {
        String mSource = "";
        if (!TextUtils.isEmpty(card.sourceName)) {
            mSource = card.sourceName;
        } else if (!TextUtils.isEmpty(((Card) card).source)) {
            mSource = ((Card) card).source;
        }

        Channel channel = new Channel();
        channel.name = mSource;
        channel.image = card.sourcePic;

        Channel originalChannel = ChannelManager.getInstance().findChannelById(card.sourceId);
        if (originalChannel == null) {
            channel.id = card.sourceId;
        } else {
            channel.id = originalChannel.id;
        }

        channel.fromId = card.sourceFromId;
        channel.type = card.sourceType;
        channel.summary = card.sourceSummary;

        return channel;
    }

    private boolean isSubscribedChannel(Channel channel) {
        // A null channel counts as not subscribed.
        if (channel == null) return false;

        return ChannelManager.getInstance().isSubscribed(channel);
    }

    private boolean isChannelSubscribed(Channel channel) {
        return ChannelManager.getInstance().isSubscribed(channel);
    }

    @Override
    public void onHide() {
        playExpandAnimation();
    }

    @Override
    public void onShow() {
        playCollapseAnimation();
    }

    private void playExpandAnimation() {
        expandAnimator.start();
    }

    private void playCollapseAnimation() {
        collapseAnimator.start();
    }

    private void animateLayout() {
        // Collapses only while the arrow is shown, meaning this view and its ancestors are
        // visible; otherwise the constraints are left unchanged.
        if (expandArrow.isShown()) {
            TransitionManager.beginDelayedTransition(rootLayout, transitionSet);
            collapsedConstraints.applyTo(rootLayout);
        }
    }

    /**
     * Public entry for the owner to return the header to its collapsed layout.
     */
    public void refreshLayout() {
        animateLayout();
    }

    /**
     * Runs the fade-in and bounds changes at the same time, so views added by the expanded
     * constraints fade in while the rest move.
     */
    private static class FadeChangeBoundsSet extends TransitionSet {

        public FadeChangeBoundsSet() {
            setOrdering(TransitionSet.ORDERING_TOGETHER);

            Fade fade = new Fade(Fade.IN);
            addTransition(fade);

            ChangeBounds changeBounds = new ChangeBounds();
            addTransition(changeBounds);
        }
    }
}

/*
 * A live-video news card that shows an author header with a follow button, a tappable title and a
 * bottom bar with thumb-up, comment and share actions. The base class drives it: initWidgets looks
 * up and wires the views, then showItemData casts the bound card to VideoLiveCardData and fills
 * the header, bottom bar and title from it. onClick sends each tapped view id to its handler and
 * then always passes the click on to the base class. Following runs through a FollowTask whose
 * listener flips the shared followed flag and posts a ChannelFollowEvent on the EventBus. The
 * click handlers read cardData, which only showItemData sets, so a card must be bound before they
 * run.
 */
package com.wellatro.news.ui.newslist.cardWidgets;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.customwidgets.button.YdProgressButton;
import com.wellatro.news.R;
import com.wellatro.news.image.YdRoundedImageView;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;
import com.wellatro.nightmode.widget.YdLinearLayout;
import com.wellatro.nightmode.widget.YdTextView;

import org.greenrobot.eventbus.EventBus;

import unnamed.BaseCard;
import unnamed.ChannelFollowEvent;
import unnamed.ChannelInfo;
import unnamed.ChannelManager;
import unnamed.CardActionHandler;
import unnamed.CardUrlBuilder;
import unnamed.ContentLauncher;
import unnamed.ExposureManager;
import unnamed.FavoriteHelper;
import unnamed.FollowChannelOperation;
import unnamed.FollowOperation;
import unnamed.FollowTask;
import unnamed.ResourceUtil;
import unnamed.RouteBuilder;
import unnamed.StatisticsEvent;
import unnamed.ThumbUpAnimator;
import unnamed.TimeUtil;
import unnamed.UnfollowChannelOperation;
import unnamed.UserManager;
import unnamed.VideoLiveCardData;

@NBSInstrumented
public class VideoLiveForJikeCardView extends VideoLiveBaseCardView implements ExposureManager.ExposureListener {
    // card views

    protected YdTextView bottomWriteCommentView;
    protected YdTextView bottomShareView;
    // data
    protected VideoLiveCardData cardData = null;
    // follow
    protected boolean followed = false;
    /**
     * Type codes sent with statistics events, channel launching and thumb-up. contentType goes to
     * statistics and launchChannel, channelType also to thumbUp, and the two share values only to
     * share. They are protected, so subclasses can replace them.
     */
    protected int channelType = 49;
    protected int contentType = 129;
    protected int shareType = 49;
    protected int shareSource = 1;
    // thumb
    protected String actionKey = "video_live";
    private TextView titleView;
    private ThumbUpAnimator thumbUpAnim;

    protected YdLinearLayout headerPanel;
    protected YdRoundedImageView headerProfileImage;
    protected ImageView headerVerifiedIcon;
    protected YdTextView headerAuthorName;
    protected YdTextView headerPublishDate;
    protected YdTextView headerAuthorDesc;
    protected YdProgressButton headerFollowButton;

    protected YdTextView thumbUpDesc;


    public VideoLiveForJikeCardView(Context context) {
        super(context);
    }

    public VideoLiveForJikeCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    public VideoLiveForJikeCardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

    }

    @Override
    protected void registerListener() {
        // Registers with the ExposureManager singleton so this card receives onExposure callbacks.
        ExposureManager.getInstance().register(this);
    }


    @Override
    protected void initWidgets() {
        bindHeaderViews();
        initBottomViews();
        titleView = (TextView) findViewById(R.id.news_title);
        titleView.setOnClickListener(this);

        // The inherited bottom and tail panels and the title background are hidden; this card
        // shows its own header panel and bottom bar instead.
        bottomPanel.setVisibility(View.GONE);
        tailPanel.setVisibility(View.GONE);
        findViewById(R.id.title_background).setVisibility(View.GONE);
    }

    private void bindHeaderViews() {
        headerPanel = (YdLinearLayout) findViewById(R.id.short_article_header_panel_container);
        headerProfileImage = (YdRoundedImageView) findViewById(R.id.header_profile);
        headerVerifiedIcon = (ImageView) findViewById(R.id.header_icon_v);
        headerAuthorName = (YdTextView) findViewById(R.id.header_author_name);
        headerPublishDate = (YdTextView) findViewById(R.id.header_publish_date);
        headerAuthorDesc = (YdTextView) findViewById(R.id.header_author_desc);
        headerFollowButton = (YdProgressButton) findViewById(R.id.header_user_follow);
        headerPanel.setOnClickListener(this);
        headerFollowButton.setOnClickListener(this);
    }

    protected void initBottomViews() {
        // The animator wraps the Lottie icon with its animation asset, and its clicks come back to
        // this card's onClick.
        thumbUpAnim = new ThumbUpAnimator(null, (LottieAnimationView) findViewById(R.id.bottom_thumb_up_icon), "anims/like_anim_135_jike.json");
        thumbUpDesc = (YdTextView) findViewById(R.id.bottom_thumb_up_desc);
        bottomWriteCommentView = (YdTextView) findViewById(R.id.bottom_write_comment);
        bottomShareView = (YdTextView) findViewById(R.id.bottom_share);
        thumbUpAnim.setOnClickListener(this);
        bottomWriteCommentView.setOnClickListener(this);
        bottomShareView.setOnClickListener(this);
    }

    @Override
    protected void showItemData() {
        // Any other card type returns early, so cardData and every view keep the values of the
        // previously bound card.
        if (card == null || !(card instanceof VideoLiveCardData)) {
            return;
        }
        cardData = (VideoLiveCardData) card;
        bindHeaderData(cardData);
        bindBottomData();

        // An empty title clears whatever text the view already shows.
        if (!TextUtils.isEmpty(cardData.title)) {
            titleView.setText(cardData.title);
        } else {
            titleView.setText("");
        }
        // Styles the title as read or unread, using the base class's read state.
        updateTitleState(titleView, isRead());
    }


    protected void bindHeaderData(VideoLiveCardData cardData) {
        headerPanel.setVisibility(View.VISIBLE);
        headerProfileImage.setOval(true);
        headerProfileImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        headerProfileImage.setImageUrl(cardData.channel.image, 4, true, true);
        headerVerifiedIcon.setImageResource(ResourceUtil.getVerifiedIconRes(cardData.channel.verifiedType));
        headerAuthorName.setText(cardData.channel.name);
        headerPublishDate.setText(TimeUtil.formatDate(cardData.date, context, UserManager.getInstance().serverTime));
        // The source follows a bullet separator, for example " • Sports". INVISIBLE rather than
        // GONE keeps its space in the header row when there is no source.
        if (!TextUtils.isEmpty(cardData.source)) {
            headerAuthorDesc.setVisibility(View.VISIBLE);
            headerAuthorDesc.setText(" • " + cardData.source);
        } else {
            headerAuthorDesc.setVisibility(View.INVISIBLE);
        }
        // Reads this.cardData, not the parameter. The two are the same object when called from
        // showItemData, which assigns the field just before.
        followed = FavoriteHelper.isFollowed(this.cardData.channel, true);
        headerFollowButton.setSelected(followed);
    }

    protected void bindBottomData() {
        thumbUpAnim.setLiked(cardData.liked, false);
        // A positive count is written through CardActionHandler.setCount. Zero or a negative count
        // shows the plain "赞" label instead, and the colour below is red only while liked.
        if (cardData.upCount > 0) {
            CardActionHandler.setCount(thumbUpDesc, cardData.upCount);
        } else {
            thumbUpDesc.setText("赞");
        }

        if (cardData.liked) {
            thumbUpDesc.setTextColor(getResources().getColor(R.color.red_first));
        } else {
            thumbUpDesc.setTextColor(getResources().getColor(R.color.gray_first_nt));
        }
        // Same rule as the thumb-up label: a positive comment count shows the number, otherwise
        // the "评论" label.
        if (cardData.commentCount > 0) {
            CardActionHandler.setCount(bottomWriteCommentView, cardData.commentCount);
        } else {
            bottomWriteCommentView.setText("评论");
        }
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.news_title:
                // Falls back to click area 1 and readMode false when no card has been bound yet.
                openContent(cardData == null ? 1 : cardData.getDisplayType(), cardData != null && cardData.readMode);
                break;
            // The container, the icon and the label all trigger the same thumb-up action.
            case R.id.bottom_thumb_up:
            case R.id.bottom_thumb_up_icon:
            case R.id.bottom_thumb_up_desc:
                onThumbUpClick(v);
                break;
            case R.id.bottom_write_comment:
                onCommentClick();
                break;
            case R.id.bottom_share:
                onShareClick();
                break;
            // head view
            case R.id.short_article_header_panel_container:
                onHeaderClick();
                break;
            case R.id.header_user_follow:
                onFollowClick();
                break;
            default:
                break;
        }

        // Runs for every id, including those handled above, so base-class click handling always
        // follows.
        super.onClick(v);
        NBSEventTraceEngine.onClickEventExit();
    }

    @Override
    protected void openContent(int clickArea, boolean readMode) {
        // Marks the title as read before the base class opens the content.
        updateTitleState(titleView, true);
        super.openContent(clickArea, readMode);
    }

    protected void onHeaderClick() {
        // With a null channel, no profile page opens, but the statistics event below is still
        // submitted.
        ChannelInfo channelInfo = cardData.channel;
        if (channelInfo != null) {
            String url = CardUrlBuilder.buildProfileUrl(channelInfo);
            Intent intent = RouteBuilder.create().with(getContext()).url(url).style("transparent").build();
            getContext().startActivity(intent);
        }
        new StatisticsEvent.StatisticsBuilder(300).contentType(contentType).channelType(channelType).docId(cardData.docId).impId(cardData.impId).submit();
    }

    private void onFollowClick() {
        // Returns only for a non-null context that is not a HipuBaseAppCompatActivity; the casts
        // below rely on this check.
        if (context != null && !(context instanceof HipuBaseAppCompatActivity)) {
            return;
        }

        // Uses ChannelManager's booked state at click time, so a card that is already booked gets
        // an unfollow operation and any other card gets a follow operation.
        followed = ChannelManager.getInstance().isBooked(cardData.channel);
        FollowOperation followOperation = followed ? new UnfollowChannelOperation((HipuBaseAppCompatActivity) context, cardData.channel, followListener) : new FollowChannelOperation((HipuBaseAppCompatActivity) context, cardData.channel, followListener);
        new FollowTask(followOperation).execute();
    }

    /**
     * Callbacks from the follow or unfollow operation. onStart launches the channel only while the
     * card is not yet followed, onSuccess inverts followed and then runs onFollowed or
     * onUnfollowed, and onFailure resets the button without touching followed.
     */
    protected FollowOperation.FollowListener followListener = new FollowOperation.FollowListener() {
        @Override
        public void onStart() {
            if (!followed && context instanceof HipuBaseAppCompatActivity) {
                HipuBaseAppCompatActivity activity = (HipuBaseAppCompatActivity) context;
                BaseCard intentCard = new BaseCard();
                intentCard.groupFromId = activity.currentGroupFromId;
                intentCard.groupId = activity.currentGroupId;
                ContentLauncher.launchChannel(contentType, channelType, cardData.channel, intentCard, null, null, null);
            }
        }

        @Override
        public void onSuccess(ChannelInfo channelInfo) {
            followed = !followed;
            headerFollowButton.complete();
            if (followed) {
                onFollowed(channelInfo);
            } else {
                onUnfollowed();
            }
        }

        @Override
        public void onFailure() {
            headerFollowButton.reset();
        }
    };

    /**
     * Copies the server channel id onto the card, and its extra only when the card has none. With
     * no context, a null channel or an empty id nothing is copied or posted, though followed has
     * already been inverted.
     */
    protected void onFollowed(ChannelInfo channelInfo) {
        if (context != null && channelInfo != null && !TextUtils.isEmpty(channelInfo.id)) {
            cardData.channel.id = channelInfo.id;
            if (cardData.channel.extra == null && channelInfo.extra != null) {
                cardData.channel.extra = channelInfo.extra;
            }

            EventBus.getDefault().post(new ChannelFollowEvent(channelInfo.id, channelInfo.name, true));
        }
    }

    /**
     * Clears the channel id, then posts the unfollow event keyed by originalId, since id is now
     * empty.
     */
    private void onUnfollowed() {
        cardData.channel.id = "";
        EventBus.getDefault().post(new ChannelFollowEvent(cardData.channel.originalId, cardData.channel.name, false));
    }

    protected void onCommentClick() {
        // Opens the comment screen for this card and position, then records statistics event 903.
        CardActionHandler.launchComment(getContext(), cardData, position, sourceType, this, null);
        new StatisticsEvent.StatisticsBuilder(903).contentType(contentType).channelType(channelType).docId(cardData.docId).impId(cardData.impId).submit();
    }

    protected void onShareClick() {
        CardActionHandler.share(getContext(), cardData, shareType, shareSource);
    }

    protected void onThumbUpClick(View v) {
        // After the helper runs, the animator and label are refreshed from cardData.liked and
        // upCount with the same rules as bindBottomData. The animator gets true as its second
        // argument here, where bindBottomData passes false.
        CardActionHandler.thumbUp(getContext(), cardData, channelType, actionKey, v, thumbUpDesc, 0, 0, 0, 0);
        thumbUpAnim.setLiked(cardData.liked, true);

        if (cardData.upCount > 0) {
            CardActionHandler.setCount(thumbUpDesc, cardData.upCount);
        } else {
            thumbUpDesc.setText("赞");
        }
        if (cardData.liked) {
            thumbUpDesc.setTextColor(getResources().getColor(R.color.red_first));
        } else {
            thumbUpDesc.setTextColor(getResources().getColor(R.color.gray_first_nt));
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.card_video_live_jike;
    }

    @Override
    public void onExposure() {
        // Asks ExposureManager to check whether this card view is currently exposed.
        ExposureManager.getInstance().checkExposure((View) this);
    }

}

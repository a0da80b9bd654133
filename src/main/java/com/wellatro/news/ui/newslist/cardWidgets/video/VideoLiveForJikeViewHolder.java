/*
 * Binds a video-live card into a list row with an author header and follow button, a two-line
 * title, an optional location line, and a panel of comment, share and thumb-up actions.
 * showItemData fills every part from mCard on each bind and sets visibility, text and padding in
 * both branches, so a recycled row keeps nothing from its previous card. Clicks reach onClick,
 * which either opens the author's profile feed or runs a subscribe or unsubscribe command.
 * mCallback then flips mbHasSubscribe and updates the card's channel.
 */
package com.wellatro.news.ui.newslist.cardWidgets.video;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.hipu.wellatro.R;
import com.wellatro.customwidgets.button.YdProgressButton;
import com.wellatro.customwidgets.textview.ShrinkTextView2BackUp;
import com.wellatro.news.data.Channel;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.image.YdRoundedImageView;
import com.wellatro.news.profile.ProfileFeedActivityV2;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;
import com.wellatro.news.ui.newslist.cardWidgets.customwidgets.userinteraction.CardUserInteractionPanel;
import com.wellatro.news.ui.newslist.data.CityInfo;
import com.wellatro.news.ui.newslist.data.VideoLiveJikeCard;
import com.wellatro.news.ui.newslist.newstructure.card.helper.VideoLiveCardViewActionHelper;
import com.wellatro.nightmode.widget.YdTextView;

import org.greenrobot.eventbus.EventBus;

import unnamed.AccountManager2;
import unnamed.AnalyticsReporter;
import unnamed.CardActionHelper;
import unnamed.ChannelJumpHelper;
import unnamed.ChannelManager;
import unnamed.ChannelStatusEvent;
import unnamed.CommandRunner;
import unnamed.DateFormatter;
import unnamed.DensityUtils;
import unnamed.FocusCardSwitch;
import unnamed.FollowCommand;
import unnamed.FontSizeManager;
import unnamed.ReportEvent;
import unnamed.ResourceUtils;
import unnamed.SubscribeCommand;
import unnamed.UnsubscribeCommand;

/**
 * The holder registers itself as the panel's listener in initHeaderPanel. The after-click hooks
 * are empty, and all the work happens in the intercept-before hooks.
 */
public class VideoLiveForJikeViewHolder extends VideoLiveBaseViewHolder<VideoLiveJikeCard>
        implements CardUserInteractionPanel.OnShareClickListener, CardUserInteractionPanel.OnCommentClickListener,
        CardUserInteractionPanel.OnThumbUpClickListener, FontSizeManager.FontSizeListener {

    private final ShrinkTextView2BackUp mNewsTitle;
    private final int mReportCard = 49;
    private final int mReportPage = 129;
    private final int mShareCardType = 49;
    private final int mSourceType = 1;
    private final String mViewName = "video_live";
    /**
     * Both the subscribe and the unsubscribe commands built in onSubscribeCLicked share this
     * callback. Its hooks read mbHasSubscribe as the state from before the command ran.
     */
    public FollowCommand.FollowCallback mCallback = new FollowCommand.FollowCallback() {
        @Override
        public void onCommandStart() {
            // A subscribe event is reported only when the user was not yet subscribed, so an
            // unsubscribe sends no report. The throwaway Card carries only the activity's current
            // group ids.
            if (!mbHasSubscribe) {
                if (!(getContext() instanceof HipuBaseAppCompatActivity)) {
                    return;
                }
                HipuBaseAppCompatActivity activity = (HipuBaseAppCompatActivity) getContext();
                Card card = new Card();
                card.groupFromId = activity.currentGroupFromId;
                card.groupId = activity.currentGroupId;
                AnalyticsReporter.reportSubscribe(mReportPage, mReportCard, mCard.weMediaChannel, card, null, null, null);
            }
        }

        @Override
        public void onCommandFail() {
            mUserFollowBtn.showFailed();
        }

        @Override
        public void onCommandSuccess(Channel channel) {
            // Flipping the flag turns the old state into the new one. False before a subscribe
            // becomes true and leads to afterSubscribeSuccess; true before an unsubscribe becomes
            // false and leads to afterUnsubScribeSuccess.
            mbHasSubscribe = !mbHasSubscribe;
            mUserFollowBtn.showSuccess();
            if (mbHasSubscribe) {
                afterSubscribeSuccess(channel);
            } else {
                afterUnsubScribeSuccess();
            }
        }
    };
    private YdRoundedImageView mAuthorProfile;
    private YdTextView mAuthorName;
    private YdTextView mAuthorDesc;
    private ImageView mIconV;
    private YdTextView mPublishDate;
    private YdProgressButton mUserFollowBtn;
    private View mHeaderPanel;
    private YdTextView mLocation;
    private CardUserInteractionPanel userInteractionPanel;
    private boolean mbHasSubscribe;

    /**
     * The base constructor inflates the layout, so the header views can be looked up right after
     * super. The base layout's video title and corner icon are hidden, which leaves mNewsTitle as
     * the only title shown.
     */
    public VideoLiveForJikeViewHolder(ViewGroup root) {
        super(root, R.layout.video_live_jike_item_layout, VideoLiveCardViewActionHelper.createFrom());
        initHeaderPanel();
        mNewsTitle = (ShrinkTextView2BackUp) findViewById(R.id.card_title);
        mNewsTitle.setHightlightColor(ResourceUtils.getColor(R.color.card_summary_highlight));
        mNewsTitle.setHightLightTextSize(DensityUtils.spToPx(16.0f));
        mNewsTitle.setMaxLines(2);
        mNewsTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When no card is bound, position falls back to 1 and fromHot to false; otherwise
                // both values come from the card.
                clickTitle(mCard, mCard == null ? 1 : mCard.getPlayPosition(), mCard != null && mCard.isFromHot);
            }
        });
        mVideoTitle.setVisibility(View.GONE);
        findViewById(R.id.video_info_corner_icon).setVisibility(View.GONE);
        mLocation = (YdTextView) findViewById(R.id.location);
    }

    /**
     * Copies the server id into the card's channel and fills shareId only when the card lacks one
     * and the result has one, then posts a subscribed event. A null result or an empty id changes
     * nothing and posts nothing.
     */
    private void afterSubscribeSuccess(Channel result) {
        if (result == null) {
            return;
        }
        if (!TextUtils.isEmpty(result.id)) {
            mCard.weMediaChannel.id = result.id;
            if (mCard.weMediaChannel.shareId == null && result.shareId != null) {
                mCard.weMediaChannel.shareId = result.shareId;
            }
            EventBus.getDefault().post(new ChannelStatusEvent(result.id, result.name, true));
        }
    }

    private void afterUnsubScribeSuccess() {
        // The id is cleared to an empty string, which is why the event below is keyed by fromId
        // rather than id.
        mCard.weMediaChannel.id = "";
        EventBus.getDefault().post(new ChannelStatusEvent(mCard.weMediaChannel.fromId, mCard.weMediaChannel.name, false));
    }

    private void initHeaderPanel() {
        mHeaderPanel = findViewById(R.id.header_panel);
        mAuthorProfile = (YdRoundedImageView) findViewById(R.id.author_profile);
        mIconV = (ImageView) findViewById(R.id.author_profile_v_icon);
        mAuthorName = (YdTextView) findViewById(R.id.card_author_name);
        mPublishDate = (YdTextView) findViewById(R.id.card_publish_date);
        mAuthorDesc = (YdTextView) findViewById(R.id.card_author_desc);
        mUserFollowBtn = (YdProgressButton) findViewById(R.id.user_follow_btn);
        userInteractionPanel = (CardUserInteractionPanel) findViewById(R.id.card_user_interaction_panel);
        this.userInteractionPanel.setOnCommentClickListener(this);
        this.userInteractionPanel.setOnShareClickListener(this);
        this.userInteractionPanel.setOnThumbUpClickListener(this);
        mHeaderPanel.setOnClickListener(this);
        mUserFollowBtn.setOnClickListener(this);
        FontSizeManager.addListener(this);
    }

    /**
     * Opens the profile feed for the channel's fromId when there is a channel. The click report is
     * submitted either way.
     */
    private void launchToWemediaChannel() {
        Channel channel = mCard.weMediaChannel;
        if (channel != null) {
            ProfileFeedActivityV2.launchActivity(getContext(), channel.fromId);
        }
        new ReportEvent.Builder(300)
                .page(129)
                .card(49)
                .docId(mCard.id)
                .impId(mCard.impId)
                .submit();
    }

    private void onSubscribeCLicked() {
        FollowCommand commander;
        if (!(getContext() instanceof HipuBaseAppCompatActivity)) {
            return;
        }
        // The subscription is re-read from ChannelManager just before the command is chosen, so a
        // change since the last bind still picks the matching command. The result also seeds
        // mbHasSubscribe for mCallback.
        mbHasSubscribe = ChannelManager.getInstance().isSubscribed(mCard.weMediaChannel);
        if (!mbHasSubscribe) {
            commander = new SubscribeCommand((HipuBaseAppCompatActivity) getContext(), mCard.weMediaChannel, mCallback);
        } else {
            commander = new UnsubscribeCommand((HipuBaseAppCompatActivity) getContext(), mCard.weMediaChannel, mCallback);
        }
        new CommandRunner(commander).execute();
    }

    private void setLocationInfo() {
        // The location text is the city and the name joined by one space; for example, A and B
        // give "A B". Without city info, the view is removed from the layout.
        if (card.getCityInfo() != null) {
            CityInfo cityinfo = card.getCityInfo();
            mLocation.setText(cityinfo.city + " " + cityinfo.name);
            mLocation.setVisibility(View.VISIBLE);
        } else {
            mLocation.setVisibility(View.GONE);
        }
    }

    /**
     * Picks one of four colors from two inputs: read or unread, and night or day. For example, a
     * read title in night mode gets video_title_read_night.
     */
    private void setTitleColor(boolean hasRead) {

        if (hasRead) {
            if (getNightMode()) {
                mNewsTitle.setTextColor(getResources().getColor(R.color.video_title_read_night));
            } else {
                mNewsTitle.setTextColor(getResources().getColor(R.color.video_title_read));
            }
        } else {
            if (getNightMode()) {
                mNewsTitle.setTextColor(getResources().getColor(R.color.video_title_no_read_night));
            } else {
                mNewsTitle.setTextColor(getResources().getColor(R.color.video_title_no_read));
            }
        }
    }

    private void showHeaderPanel(VideoLiveJikeCard card) {
        mHeaderPanel.setVisibility(View.VISIBLE);
        mAuthorProfile.withRoundAsCircle_2(true);
        mAuthorProfile.setScaleType(ImageView.ScaleType.CENTER_CROP);
        mAuthorProfile.setImageUrl(card.weMediaChannel.image, 4, true, true);
        mIconV.setImageResource(FocusCardSwitch.getVIconResId(card.weMediaChannel.wemediaVPlus));
        mAuthorName.setText(card.weMediaChannel.name);
        mPublishDate.setText(DateFormatter.formatDate(card.date, getContext(), AccountManager2.getInstance().serverTime));
        if (!TextUtils.isEmpty(card.weMediaAuthentication)) {
            mAuthorDesc.setVisibility(View.VISIBLE);
            mAuthorDesc.setText(" • " + card.weMediaAuthentication);
        } else {
            mAuthorDesc.setVisibility(View.INVISIBLE);
        }
        mbHasSubscribe = ChannelJumpHelper.isSubscribed(mCard.weMediaChannel, true);
        // The follow button shows only when display_flag is non-zero and, in addition, either the
        // user is not subscribed or channelFromId differs from u25582. For example, a subscribed
        // user on a display_flag 1 card from u25582 sees no button; INVISIBLE keeps its space in
        // the header.
        if (mCard.display_flag != 0 && (!mbHasSubscribe || !TextUtils.equals(card.channelFromId, "u25582"))) {
            mUserFollowBtn.setVisibility(View.VISIBLE);
        } else {
            mUserFollowBtn.setVisibility(View.INVISIBLE);
        }
    }

    private void updateLayoutForPopularChannel() {
        // Cards whose channelFromId equals -999, ignoring case, hide the action panel and get 15dp
        // of bottom padding. Every other card shows the panel with zero bottom padding, so a
        // recycled row never carries over the other case's padding.
        if ("-999".equalsIgnoreCase(card.channelFromId)) {
            userInteractionPanel.setVisibility(View.GONE);
            itemView.setPadding(itemView.getPaddingLeft(), itemView.getPaddingTop(), itemView.getPaddingRight(), DensityUtils.dpToPx(15.0f));
        } else {
            userInteractionPanel.setVisibility(View.VISIBLE);
            itemView.setPadding(itemView.getPaddingLeft(), itemView.getPaddingTop(), itemView.getPaddingRight(), 0);
        }
    }


    @Override
    public void afterCommentClick() {

    }

    @Override
    public void afterThumbUpClick() {

    }

    @Override
    public void afterShareClick() {

    }

    @Override
    public boolean interceptBeforeThumbUp() {
        // Runs the thumb-up through CardActionHelper with card type 49 and view name video_live,
        // then returns false. interceptBeforeCommentClick, by contrast, returns true.
        CardActionHelper.handleThumbUp(getContext(), mCard, 49, "video_live");
        return false;
    }

    @Override
    public boolean interceptBeforeShareClick() {
        CardActionHelper.handleShare(getContext(), mCard);
        return false;
    }

    @Override
    public boolean interceptBeforeCommentClick() {
        // Starts the comment flow through the base class action helper, then submits a report
        // keyed by the card's id and impression id.
        actionHelper.commentVideo(mCard, this);
        new ReportEvent.Builder(903)
                .page(129)
                .card(49)
                .docId(mCard.id)
                .impId(mCard.impId)
                .submit();
        return true;
    }

    @Override
    public void onClick(View v) {
        // When forbidClick holds, the method returns before any handling. Otherwise the header and
        // the follow button are handled here, and every click still reaches super.onClick
        // afterwards.
        if (forbidClick()) {
            return;
        }
        int id = v.getId();
        if (id == R.id.header_panel) {
            launchToWemediaChannel();
        } else if (id == R.id.user_follow_btn) {
            onSubscribeCLicked();
        }
        super.onClick(v);
    }

    @Override
    public void onFontSizeChange() {
        mNewsTitle.setTextSize(FontSizeManager.getTextSize());
    }

    @Override
    public void showItemData() {
        showHeaderPanel(mCard);
        userInteractionPanel.onBindData(mCard, relatedData);
        // An empty title clears the previous text, so a recycled holder shows no old title.
        if (!TextUtils.isEmpty(mCard.title)) {
            mNewsTitle.setText(mCard.title);
            mNewsTitle.setTextSize(FontSizeManager.getTextSize());
        } else {
            mNewsTitle.setText("");
        }
        // The color is set on every bind, so it follows this card's read state rather than the
        // last card shown in the row.
        setTitleColor(hasRead());
        setLocationInfo();
        updateLayoutForPopularChannel();
    }

    @Override
    public void clickTitle(VideoLiveJikeCard card, int position, boolean fromHot) {
        // Switches the title to the read color at once, before the base class handles the click.
        setTitleColor(true);
        super.clickTitle(card, position, fromHot);
    }
}

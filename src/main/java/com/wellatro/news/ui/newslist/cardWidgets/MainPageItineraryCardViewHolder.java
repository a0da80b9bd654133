/*
 * Binds an itinerary card in a list view holder. The base class is built with the old itinerary
 * layout and a helper from FunctionCardViewHelper.createFrom(), and init finds the child views and
 * sets click listeners. Each onBindViewHolder stores the card, sets whether the dislike button is
 * visible and fills the views. Taps use the most recently bound card to open a channel, open a web
 * page or show the dislike menu. Launches use getContext(), and dislikes go through the base
 * class's actionHelper.
 */
package com.wellatro.news.ui.newslist.cardWidgets;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bun.miitmdid.R;
import com.wellatro.news.data.Channel;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;
import com.wellatro.news.ui.content.HipuWebViewActivity;
import com.wellatro.news.ui.newslist.cardWidgets.viewholder.ActionHelperRelatedData;
import com.wellatro.news.ui.newslist.data.MainPageItineraryCard;
import com.wellatro.news.ui.newslist.newstructure.card.helper.FunctionCardViewHelper;
import com.wellatro.news.ui.newslist.newstructure.channelpage.ChannelRouter;
import com.wellatro.nightmode.widget.YdTextView;

import unnamed.AnalyticsReporter;
import unnamed.AppContext;
import unnamed.ChannelManager;
import unnamed.ChannelState;
import unnamed.DislikeMenuDialog;
import unnamed.DislikeReason;
import unnamed.EventTracker;
import unnamed.FeedbackReasonListener;
import unnamed.FocusCardSwitch;
import unnamed.PageEnumProvider;
import unnamed.ReportEvent;

public class MainPageItineraryCardViewHolder extends BaseItemViewHolderWithExtraData<MainPageItineraryCard, FunctionCardViewHelper<MainPageItineraryCard>> implements View.OnClickListener {

    /**
     * Sent as the card id in the dislike, channel-launch and detail-analytics reports. It is
     * public and non-final, so a change affects later reports.
     */
    public int cardLogId = 88;

    /**
     * actionType values handled by onClick. Any other value, including null, makes a tap on the
     * root do nothing.
     */
    private static final String ACTION_TO_CHANNEL = "channel";
    private static final String ACTION_TO_URL = "url";

    private View fbButton;
    private MainPageItineraryCard mMainPageItineraryCard;

    private YdNetworkImageView profile;
    private TextView name;
    private YdTextView route;
    private YdTextView location;
    private YdTextView date;

    /**
     * Always uses the old layout, so the ids looked up in init must exist in it.
     */
    public MainPageItineraryCardViewHolder(ViewGroup parent) {
        super(parent, R.layout.main_page_itinerary_card_layout_old, FunctionCardViewHelper.createFrom());
        init();
    }

    /**
     * Shows the dislike menu anchored at the given view. A picked reason is marked non-reportable
     * and titled with the card name, then passed to actionHelper, and a dislike event is reported.
     */
    private void handleBadFeedBackAnim(View view) {
        DislikeMenuDialog dislikeMenuDialog = new DislikeMenuDialog();
        dislikeMenuDialog.show(getContext(), mMainPageItineraryCard, view, new FeedbackReasonListener<DislikeReason>() {
            @Override
            public void onReason(DislikeReason r) {
                r.setReportable(false);
                r.setTitle(mMainPageItineraryCard.name);
                actionHelper.dislikeItem(mMainPageItineraryCard, r);
                new ReportEvent.Builder(28).setPage(17).setCardId(cardLogId)
                        .setImpId(mMainPageItineraryCard.impId).report();
            }
        });
    }

    /**
     * There are no null checks, so news_feedback_btn and journey_root must be in the layout for
     * the listener calls to succeed.
     */
    private void init() {
        profile = (YdNetworkImageView) findViewById(R.id.journey_card_image);
        name = (TextView) findViewById(R.id.journey_card_title);
        route = (YdTextView) findViewById(R.id.journey_card_subtitle);
        date = (YdTextView) findViewById(R.id.journey_card_date);
        location = (YdTextView) findViewById(R.id.journey_card_location);
        fbButton = findViewById(R.id.news_feedback_btn);
        fbButton.setOnClickListener(this);
        findViewById(R.id.journey_root).setOnClickListener(this);
    }

    /**
     * A found channel with a non-null id is opened and its id reported. Otherwise a "category"
     * channel is built from the card's fromId and name, opened, and reported with an empty channel
     * id. The cast needs getContext() to be an Activity, and nothing is reported when the context
     * is null.
     */
    private void launchToChannel() {
        ReportEvent.Builder builder = new ReportEvent.Builder(300).setPage(17).
                setCardId(cardLogId).
                setFromId(mMainPageItineraryCard.fromId).
                setName(mMainPageItineraryCard.name).
                setImpId(mMainPageItineraryCard.impId);
        Channel channel = ChannelManager.getInstance().findChannel(mMainPageItineraryCard.fromId, "g181");
        if (getContext() == null) {
            return;
        }
        if (channel != null && channel.id != null) {
            ChannelRouter.launchNormalChannel((Activity) getContext(), channel, "");
            builder.setChannelId(channel.id);
        } else {
            Channel categoryChannel = new Channel(mMainPageItineraryCard.fromId, mMainPageItineraryCard.name, "category", null);
            categoryChannel.fromId = mMainPageItineraryCard.fromId;
            ChannelRouter.launchNormalChannel(
                    (Activity) getContext(),
                    categoryChannel,
                    "");
            builder.setChannelId("");
        }
        builder.report();
    }

    /**
     * The web view opens only for a non-empty action, but the detail analytics and tracking below
     * run either way. Tracking uses AppContext.get() rather than the holder's context.
     */
    private void launchToUrl(View view) {
        if (!TextUtils.isEmpty(mMainPageItineraryCard.action)) {
            HipuWebViewActivity.launch(new HipuWebViewActivity.Builder(getContext())
                    .setAction(mMainPageItineraryCard.action)
                    .setImpId(mMainPageItineraryCard.impId)
                    .setLogMeta(mMainPageItineraryCard.log_meta));
        }
        Context context = view.getContext();
        if (context != null && (context instanceof HipuBaseAppCompatActivity)) {
            AnalyticsReporter.reportDetail(((PageEnumProvider) context).getPageEnumId(), cardLogId,
                    mMainPageItineraryCard,
                    ChannelState.getInstance().channelId, ChannelState.getInstance().channelName,
                    "detail");
        }
        EventTracker.track(AppContext.get(), "clickIdolJourneyDetail");
    }

    /**
     * Static, because it works only on its arguments. It loads the URL only when FocusCardSwitch
     * is open and the URL is non-empty, and sets the default picture otherwise. The flag is true
     * only for URLs that start with "http:".
     */
    private static void showNetWorkImage(YdNetworkImageView img, String imgUrl, int type) {
        img.setVisibility(View.VISIBLE);
        if (FocusCardSwitch.isOpen() && !TextUtils.isEmpty(imgUrl)) {
            if (imgUrl.startsWith("http:")) {
                img.setImageUrl(imgUrl, type, true);
            } else {
                img.setImageUrl(imgUrl, type, false);
            }
        } else {
            img.setDefaultImageResId(R.drawable.feed_empty_pic);
        }
        img.setBackgroundResource(android.R.color.transparent);
    }

    @Override
    public void onClick(View v) {
        // Both branches read the stored card, so a tap before the first bind would have no card to
        // use.
        switch (v.getId()) {
            case R.id.news_feedback_btn:
                handleBadFeedBackAnim(fbButton);
                break;
            case R.id.journey_root:
                if (TextUtils.equals(mMainPageItineraryCard.actionType, ACTION_TO_CHANNEL)) {
                    launchToChannel();
                } else if (TextUtils.equals(mMainPageItineraryCard.actionType, ACTION_TO_URL)) {
                    launchToUrl(v);
                }
                break;
        }
    }


    /**
     * The image is center-cropped and loaded with type 1, and the text fields are copied from the
     * card as they are.
     */
    public void showItemData() {
        profile.setmScaleType(ImageView.ScaleType.CENTER_CROP);
        showNetWorkImage(profile, mMainPageItineraryCard.image_url, 1);
        name.setText(mMainPageItineraryCard.name);
        route.setText(mMainPageItineraryCard.route);
        date.setText(mMainPageItineraryCard.date);
        location.setText(mMainPageItineraryCard.location);
    }

    /**
     * super runs first, then the card is stored. Every bind replaces the card that the click
     * handlers and showItemData use.
     */
    @Override
    public void onBindViewHolder(MainPageItineraryCard card, ActionHelperRelatedData data) {
        super.onBindViewHolder(card, data);
        mMainPageItineraryCard = card;
        if (fbButton != null) {
            fbButton.setVisibility(mMainPageItineraryCard.newsFeedBackFobidden ? View.GONE : View.VISIBLE); // 是否显示不喜欢按钮
        }
        showItemData();
    }
}

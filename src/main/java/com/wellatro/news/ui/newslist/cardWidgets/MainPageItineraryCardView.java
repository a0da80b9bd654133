/*
 * Shows an itinerary card as a custom layout (image, name, route, date and location) and routes
 * taps on it. init inflates whichever layout FeedUiController picks through getLayoutId and
 * getNewStyleId, then finds the child views. setItemData stores the card and fills the views, and
 * onClick uses that stored card to open a channel, open a web page or show the dislike menu. The
 * helper given to setFuncCardViewHelper is used only after a dislike reason is picked, so it must
 * be set before then.
 */
package com.wellatro.news.ui.newslist.cardWidgets;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bun.miitmdid.R;
import com.wellatro.news.data.Channel;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.data.card.ContentCard;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;
import com.wellatro.news.ui.content.HipuWebViewActivity;
import com.wellatro.news.ui.newslist.FeedUiController;
import com.wellatro.news.ui.newslist.data.MainPageItineraryCard;
import com.wellatro.news.ui.newslist.newstructure.card.helper.FunctionCardViewHelper;
import com.wellatro.news.ui.newslist.newstructure.channelpage.ChannelRouter;
import com.wellatro.nightmode.widget.YdRelativeLayout;
import com.wellatro.nightmode.widget.YdTextView;

import unnamed.AnalyticsReporter;
import unnamed.ChannelManager;
import unnamed.ChannelState;
import unnamed.DislikeMenuDialog;
import unnamed.DislikeReason;
import unnamed.EventTracker;
import unnamed.FeedbackReasonListener;
import unnamed.FocusCardSwitch;
import unnamed.PageEnumProvider;
import unnamed.ReportEvent;

public class MainPageItineraryCardView extends YdRelativeLayout implements View.OnClickListener, FeedUiController.ISupportLayoutReplacement {

    /**
     * Sent as the card id in every report this view makes: dislike, channel launch and detail
     * analytics. It is public and non-final, so a change affects later reports.
     */
    public int cardLogId = 88;

    /**
     * Values of the card's actionType that onClick recognizes. They are compared with
     * TextUtils.equals, so a null actionType or any other value makes a tap on the root do
     * nothing.
     */
    private static final String ACTION_TO_CHANNEL = "channel";
    private static final String ACTION_TO_URL = "url";

    public ContentCard card;
    private int mPosition;
    /**
     * Set in init before the view lookups, which then run past the early return only while it is
     * still false.
     */
    public boolean mViewInited;

    private View fbButton;
    private FunctionCardViewHelper mHelper;
    private MainPageItineraryCard mMainPageItineraryCard;
    /**
     * The constructor's context. launchToChannel casts it to Activity, so opening a channel needs
     * an Activity context.
     */
    private Context mActivity;

    private YdRelativeLayout bg;
    private YdNetworkImageView profile;
    private TextView name;
    private YdTextView route;
    private YdTextView location;
    private YdTextView date;

    public MainPageItineraryCardView(Context context) {
        this(context, null);
    }

    public MainPageItineraryCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public MainPageItineraryCardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    /**
     * init calls setOnClickListener on journey_root and news_feedback_btn without null checks, so
     * whichever of these two layouts is applied must contain at least those ids.
     */
    @Override
    public int getLayoutId() {
        return R.layout.main_page_itinerary_card_layout_old;
    }

    @Override
    public int getNewStyleId() {
        return R.layout.main_page_itinerary_card_layout_new;
    }




    /**
     * Shows the dislike menu anchored at the given view. When a reason is picked, it is marked
     * non-reportable and titled with the card name, then passed to mHelper, and a dislike event is
     * reported. The callback reads both mHelper and the stored card, so both must be set by then.
     */
    private void handleBadFeedBackAnim(View view) {
        DislikeMenuDialog dislikeMenuDialog = new DislikeMenuDialog();
        dislikeMenuDialog.show(mActivity, mMainPageItineraryCard, view, new FeedbackReasonListener<DislikeReason>() {
            @Override
            public void onReason(DislikeReason r) {
                r.setReportable(false);
                r.setTitle(mMainPageItineraryCard.name);
                mHelper.dislikeItem(mMainPageItineraryCard, r);
                new ReportEvent.Builder(28).setPage(17).setCardId(cardLogId)
                        .setImpId(mMainPageItineraryCard.impId).report();
            }
        });
    }

    private void init(Context context) {
        mActivity = context;
        // Inflates with this view as the parent, so the findViewById calls below search the
        // inflated children.
        LayoutInflater.from(context).inflate(FeedUiController.getInstance().applyLayout(this), this);
        if (mViewInited) {
            return;
        }
        mViewInited = true;
        bg = (YdRelativeLayout) findViewById(R.id.journey_root);
        profile = (YdNetworkImageView) findViewById(R.id.journey_card_image);
        name = (TextView) findViewById(R.id.journey_card_title);
        route = (YdTextView) findViewById(R.id.journey_card_subtitle);
        date = (YdTextView) findViewById(R.id.journey_card_date);
        location = (YdTextView) findViewById(R.id.journey_card_location);
        fbButton = findViewById(R.id.news_feedback_btn);
        bg.setOnClickListener(this);
        fbButton.setOnClickListener(this);
    }

    /**
     * If a channel is found for the card's fromId and has a non-null id, that channel is opened
     * and its id is reported. Otherwise a "category" channel is built from fromId and the card
     * name, opened, and reported with an empty channel id. If mActivity is null the method returns
     * before anything is launched or reported.
     */
    private void launchToChannel() {
        ReportEvent.Builder builder = new ReportEvent.Builder(300).setPage(17).
                setCardId(cardLogId).
                setFromId(mMainPageItineraryCard.fromId).
                setName(mMainPageItineraryCard.name).
                setImpId(mMainPageItineraryCard.impId);
        Channel channel = ChannelManager.getInstance().findChannel(mMainPageItineraryCard.fromId, "g181");
        if (mActivity == null) {
            return;
        }
        if (channel != null && channel.id != null) {
            ChannelRouter.launchNormalChannel((Activity) mActivity, channel, "");
            builder.setChannelId(channel.id);
        } else {
            Channel categoryChannel = new Channel(mMainPageItineraryCard.fromId, mMainPageItineraryCard.name, "category", null);
            categoryChannel.fromId = mMainPageItineraryCard.fromId;
            ChannelRouter.launchNormalChannel(
                    (Activity) mActivity,
                    categoryChannel,
                    "");
            builder.setChannelId("");
        }
        builder.report();
    }

    /**
     * The web view opens only when the card's action is non-empty, but the analytics and tracking
     * below run either way. Detail analytics are sent only when the tapped view's context is a
     * HipuBaseAppCompatActivity. Its page id is read through a cast to PageEnumProvider, and the
     * current channel id and name come from ChannelState.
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
        EventTracker.track(getContext(), "clickIdolJourneyDetail");
    }

    /**
     * Loads imgUrl only when FocusCardSwitch is open and the URL is non-empty; otherwise the
     * default empty picture is set. The boolean passed to setImageUrl is true only for URLs that
     * start with "http:", so "https:" or relative URLs get false. The type value is passed through
     * unchanged.
     */
    private void showNetWorkImage(YdNetworkImageView img, String imgUrl, int type) {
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
        // Both branches read the stored card, so they rely on setItemData having run first.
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


    public void setFuncCardViewHelper(FunctionCardViewHelper helper) {
        this.mHelper = helper;
    }

    /**
     * Only a MainPageItineraryCard is stored and shown. Any other Card type leaves the previous
     * card, the views and the click behaviour as they were, though the position is still updated.
     */
    public void setItemData(Card card, int position) {
        mPosition = position;
        if (card instanceof MainPageItineraryCard) {
            mMainPageItineraryCard = (MainPageItineraryCard) card;
            if (fbButton != null) {
                fbButton.setVisibility(mMainPageItineraryCard.newsFeedBackFobidden ? GONE : VISIBLE); // 是否显示不喜欢按钮
            }
            showItemData();
        }

    }

    /**
     * Needs a stored card. The image is center-cropped and loaded with type 1, and the text fields
     * are copied from the card as they are.
     */
    public void showItemData() {
        profile.setmScaleType(ImageView.ScaleType.CENTER_CROP);
        showNetWorkImage(profile, mMainPageItineraryCard.image_url, 1);
        name.setText(mMainPageItineraryCard.name);
        route.setText(mMainPageItineraryCard.route);
        date.setText(mMainPageItineraryCard.date);
        location.setText(mMainPageItineraryCard.location);
    }
}

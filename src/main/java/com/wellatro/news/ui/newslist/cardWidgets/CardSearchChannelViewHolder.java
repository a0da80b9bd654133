/*
 * Shows one recommended channel from search: icon, name, reason, category and a subscribe button.
 * Binding stores the card, takes the search keyword from the addon data, picks a log id and action
 * source from the card, and then fillData writes the views and listeners. Tapping the item reports
 * a click and opens the channel. It goes through the home navigation when ChannelManager already
 * knows the channel by name, otherwise through ChannelRouter. The button subscribes and, on
 * success, switches itself to the booked state and jumps to the channel.
 */
package com.wellatro.news.ui.newslist.cardWidgets;

import com.wellatro.news.R;
import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.wellatro.news.ui.widgets.textview.CenterIconTextView;
import com.wellatro.news.data.Channel;
import com.wellatro.news.data.RecommendChannelCard;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;
import com.wellatro.news.ui.navibar.NavibarHomeActivity;
import com.wellatro.news.ui.newslist.cardWidgets.viewholder.ActionHelperRelatedData;
import com.wellatro.news.ui.newslist.newstructure.card.helper.IActionHelper;
import com.wellatro.news.ui.newslist.newstructure.channelpage.ChannelRouter;

import unnamed.AnalyticsReporter;
import unnamed.ChannelJumpHelper;
import unnamed.ChannelManager;
import unnamed.ChannelState;
import unnamed.EventTracker;
import unnamed.PageEnumProvider;
import unnamed.RefreshFlagManager;
import unnamed.SkinManager2;
import unnamed.ThemeManager;

public class CardSearchChannelViewHolder extends BaseItemViewHolderWithExtraData<RecommendChannelCard, IActionHelper<RecommendChannelCard>> {
    private RecommendChannelCard mCardData;
    /**
     * Log id sent with click and create reports. It starts at 27, and a bind sets 27 or 37 by
     * cType; any other cType keeps the value from this holder's previous bind.
     */
    public int cardLogId = 27;
    private final YdNetworkImageView mIcon1;
    private final CenterIconTextView mBtnBook1;
    private final TextView mChannelName1;
    private final TextView mBookInfo1;
    private final View mChannel1;

    private final TextView mCategory;
    private String mActionSrc;
    private String mKeyword;

    public CardSearchChannelViewHolder(ViewGroup parent) {
        super(parent, R.layout.card_search_recomm_channel, null);
        mIcon1 = findViewById(R.id.iv_icon_search_channel);
        mBtnBook1 = findViewById(R.id.btn_book_search_channel1);
        mChannelName1 = findViewById(R.id.tv_channel_search_channel);
        mBookInfo1 = findViewById(R.id.tv_book_info_search_channel);
        mChannel1 = findViewById(R.id.item_search_channel);
        mCategory = findViewById(R.id.tv_category_search_channel);
        // The default icon is chosen only at construction, so a later theme change shows up only
        // in newly created holders.
        if (ThemeManager.getInstance().isNightMode()) {
            mIcon1.setDefaultImageResId(R.drawable.channel_default_icon_night);
        } else {
            mIcon1.setDefaultImageResId(R.drawable.channel_default_icon);
        }
    }

    private void fillData() {
        mChannelName1.setText(mCardData.name);
        mIcon1.setImageUrl(((Card) mCardData).image, 3, false);
        mBookInfo1.setText(mCardData.reason);
        mCategory.setText(mCardData.category);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click is reported before navigation, so it is recorded even when no Activity
                // is available to navigate.
                reportClickChannel(mCardData.channel);

                // The refresh flag is reset and then marked with this card's source before leaving
                // the list.
                RefreshFlagManager.getInstance().reset();
                RefreshFlagManager.getInstance().setRefreshFlag("channel_card_recommend");
                // Lookup is by name. null means ChannelManager does not know the channel, so it is
                // opened as a normal channel page instead of a home tab.
                Channel channel = ChannelManager.getInstance().getChannelByName(mCardData.name);
                if (channel == null) {
                    Context context = getContext();
                    // Navigation happens only when the context is an Activity; otherwise the tap
                    // only reports.
                    if (context instanceof Activity) {
                        ChannelRouter.launchNormalChannel((Activity) context, mCardData.channel, "");
                    }
                } else {
                    Context context = getContext();
                    if (context instanceof Activity) {
                        NavibarHomeActivity.launchToChannel((Activity) context, channel.id, false);
                    }

                }
            }
        });
        // Booked state is read again on each bind, so a recycled holder reflects the current
        // subscription.
        boolean isBooked = ChannelManager.getInstance().isBooked(mCardData.channel);
        updateBookBtn(mBtnBook1, isBooked, mCardData.channel);
    }

    private void reportClickChannel(Channel channel) {
        if (mIcon1 != null) {
            Context context = mIcon1.getContext();
            // The analytics report is sent only from a HipuBaseAppCompatActivity context, while
            // the createChannel event below is tracked in every case.
            if (context instanceof HipuBaseAppCompatActivity) {
                AnalyticsReporter.reportClick(((PageEnumProvider) context).getPageEnumId(), cardLogId, channel,
                        mCardData, mKeyword, null);
            }
        }
        EventTracker.trackEvent(getContext(), "clickChannel", "actionSrc", mActionSrc);
    }

    private void reportCreateChannel(Channel channel) {
        if (mIcon1 != null) {
            Context context = mIcon1.getContext();
            if (context instanceof HipuBaseAppCompatActivity) {
                AnalyticsReporter.reportCreate(((PageEnumProvider) context).getPageEnumId(), cardLogId, channel,
                        mCardData, mKeyword, null, null);
            }
        }
        EventTracker.trackEvent(getContext(), "createChannel");
    }

    private void updateBookBtn(final CenterIconTextView bookBtn, boolean isBooked, final Channel channel) {
        // Booked state shows gray text and the liked background, and removes the listener so taps
        // do nothing.
        if (isBooked) {
            bookBtn.setText(R.string.listBooked);
            bookBtn.setTextColor(getResources().getColor(R.color.night_text_gray_color));
            bookBtn.setBackgroundResource(R.drawable.bg_channel_recomm_list_liked);
            bookBtn.setOnClickListener(null);
        } else {
            bookBtn.setText(R.string.btn_channel_book);
            bookBtn.setTextColor(getResources().getColor(R.color.day_text_red_color));
            bookBtn.setBackgroundResource(SkinManager2.getInstance().getBookButtonBackgroundRes());
            bookBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Booking is asynchronous. Only result 0 flips the button to booked and jumps
                    // to the returned channel; any other result leaves the button unbooked.
                    ChannelManager.getInstance().bookChannel(ChannelState.getInstance().userId, channel, "channelsearchlist", ChannelManager.getInstance().getChannelId(
                            ChannelState.getInstance().channelId), new ChannelManager.OnChannelBookCallback() {
                        @Override
                        public void onChannelBookResult(int result, Channel resultChannel) {
                            if (result == 0) {
                                updateBookBtn(bookBtn, true, channel);
                                if (getContext() instanceof Activity) {
                                    ChannelJumpHelper.jumpToChannel((Activity) getContext(), resultChannel, null);
                                }
                            }
                        }
                    });
                    // The create report is sent as soon as the request starts, before the booking
                    // result is known.
                    reportCreateChannel(channel);
                }
            });
        }
    }

    @Override
    public void onBindViewHolder(RecommendChannelCard recommendChannelCard, ActionHelperRelatedData addonData) {
        super.onBindViewHolder(recommendChannelCard, addonData);
        mCardData = recommendChannelCard;
        // addonData and its refreshData are dereferenced directly, so both must be non-null here.
        mKeyword = addonData.refreshData.keyword;
        if ("searchchannellist".equals(mCardData.cType)) {
            cardLogId = 27;
        } else if ("anti_ambiguity".equals(mCardData.cType)) {
            cardLogId = 37;
        }

        // A null category gives action source "CardSearchChannel" and any category gives
        // "disambiguationCard". The value is sent as actionSrc in the click event.
        mActionSrc = mCardData.category == null ? "CardSearchChannel" : "disambiguationCard";
        fillData();
    }
}

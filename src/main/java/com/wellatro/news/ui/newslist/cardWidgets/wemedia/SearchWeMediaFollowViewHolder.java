/*
 * Shows one followable account in search results as a RecyclerView row with avatar, name, an auth
 * and follower-count line, summary and a follow button. Binding stores the card, hands it to the
 * extra-data helper and fills the views. Taps on the follow button or the row go to that helper
 * with the adapter position. The button's state changes only through mBookListener, and
 * ChannelStatusEvent posts trigger a refresh while the holder is registered with EventBus, between
 * onAttach and onDetach.
 */
package com.wellatro.news.ui.newslist.cardWidgets.wemedia;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.wellatro.customwidgets.button.YdProgressButton;
import com.wellatro.news.event.IBaseEvent;
import com.wellatro.news.image.YdRoundedImageView;
import com.wellatro.news.ui.newslist.cardWidgets.BaseItemViewHolderWithExtraData;
import com.wellatro.news.ui.newslist.cardWidgets.viewholder.ActionHelperRelatedData;
import com.wellatro.news.ui.newslist.data.SearchWeMediaFollowCard;
import com.wellatro.nightmode.widget.YdImageView;
import com.wellatro.nightmode.widget.YdTextView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.ChannelStatusEvent;
import unnamed.FocusCardSwitch;
import unnamed.RecommendPresenter;
import unnamed.RecommendView;
import unnamed.RecommendWeMediaExtraData;

public class SearchWeMediaFollowViewHolder extends BaseItemViewHolderWithExtraData<SearchWeMediaFollowCard, RecommendWeMediaExtraData<SearchWeMediaFollowCard>> implements View.OnClickListener, RecommendView {
    private final YdRoundedImageView mWeMediaImage;
    private final YdImageView mWeMediaVIcon;
    private final YdTextView mWeMediaName;
    private final YdTextView mWeMediaAuthInfo;
    private final YdTextView mWeMediaSumInfo;
    private final YdProgressButton mWeMediaFollow;
    private final View mWholeView;
    /**
     * Set on each bind and read by showItemData and mBookListener, so neither may run before the
     * first bind.
     */
    private SearchWeMediaFollowCard mCard;
    /**
     * Follow-state callback. If the card's channel has no fromId and no id, the button is always
     * reset to the enabled default. Otherwise only callbacks whose sourceId equals one of those
     * ids apply: booking disables the button and shows loading, booked disables it and shows the
     * succeeded state, and anything else restores the enabled default.
     */
    private final RecommendPresenter.BookListener mBookListener = new RecommendPresenter.BookListener() {

        @Override
        public void onBookStatusChanged(String sourceId, boolean isBooking, boolean isBooked) {
            if (TextUtils.isEmpty(mCard.weMediaChannel.fromId) && TextUtils.isEmpty(mCard.weMediaChannel.id)) {
                mWeMediaFollow.setEnabled(true);
                mWeMediaFollow.setSelected(false);
                mWeMediaFollow.showDefault();
                return;
            }
            if (TextUtils.equals(mCard.weMediaChannel.fromId, sourceId) || TextUtils.equals(mCard.weMediaChannel.id, sourceId)) {
                if (isBooking) {
                    mWeMediaFollow.setEnabled(false);
                    mWeMediaFollow.showLoading();
                } else if (isBooked) {
                    mWeMediaFollow.setEnabled(false);
                    mWeMediaFollow.setSelected(false);
                    mWeMediaFollow.showSucceeded();
                } else {
                    mWeMediaFollow.setEnabled(true);
                    mWeMediaFollow.setSelected(false);
                    mWeMediaFollow.showDefault();
                }
            }
        }
    };

    /**
     * Both clickable views share this holder as listener; onClick tells them apart by the same ids
     * used here.
     */
    public SearchWeMediaFollowViewHolder(ViewGroup parent) {
        super(parent, 2131559034, new RecommendWeMediaExtraData());
        actionHelper.setView(this);

        mWeMediaImage = (YdRoundedImageView) findViewById(2131366440);
        mWeMediaVIcon = (YdImageView) findViewById(2131366443);
        mWeMediaName = (YdTextView) findViewById(2131366445);
        mWeMediaAuthInfo = (YdTextView) findViewById(2131366432);
        mWeMediaSumInfo = (YdTextView) findViewById(2131366447);
        mWeMediaFollow = (YdProgressButton) findViewById(2131366438);
        mWholeView = findViewById(2131366452);
        mWeMediaFollow.setOnClickListener(this);
        mWholeView.setOnClickListener(this);
    }

    @Override
    public void onAttach() {
        super.onAttach();
        // Guarded because EventBus throws when the same subscriber is registered twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void setPresenter(RecommendPresenter presenter) {
        // Only a RecommendWeMediaExtraData is accepted; any other presenter makes the cast throw
        // ClassCastException.
        actionHelper = (RecommendWeMediaExtraData) presenter;
    }

    @Override
    public void onClick(View v) {
        // getAdapterPosition may be RecyclerView.NO_POSITION during a pending layout; the helper
        // receives it unchanged.
        switch (v.getId()) {
            case 2131366438:
                actionHelper.onFollowClick(getAdapterPosition(), mBookListener);
                break;
            case 2131366452:
                actionHelper.onItemClick(getAdapterPosition());
                break;
            default:
                break;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Once detached, the row no longer refreshes on channel events.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(IBaseEvent baseEvent) {
        // Any ChannelStatusEvent with a non-empty channel id causes a refresh, even one naming
        // another account; the listener's id match discards the rest.
        if (baseEvent instanceof ChannelStatusEvent) {
            ChannelStatusEvent channelStatusEvent = (ChannelStatusEvent) baseEvent;
            if (!TextUtils.isEmpty(channelStatusEvent.getChannelId())) {
                actionHelper.refreshBookStatus(mBookListener);
            }
        }
    }

    public void showItemData() {
        // The url is passed on as is, empty or not, while the name and summary are cleared
        // explicitly when empty.
        mWeMediaImage.setImageUrl(mCard.weMediaImage, 4, false);
        if (!TextUtils.isEmpty(mCard.weMediaName)) {
            mWeMediaName.setText(mCard.weMediaName);
        } else {
            mWeMediaName.setText("");
        }
        StringBuilder sb = new StringBuilder();
        if (!TextUtils.isEmpty(mCard.weMediaAuthInfo)) {
            sb.append("认证：");
            // Auth text over 10 characters keeps its first 10 plus "...", so the 11 characters
            // "ABCDEFGHIJK" show as "ABCDEFGHIJ...".
            sb.append(mCard.weMediaAuthInfo.length() > 10 ? mCard.weMediaAuthInfo.substring(0, 10) + "..." : mCard.weMediaAuthInfo);
        }
        if (!TextUtils.isEmpty(mCard.weMediaBookCount)) {
            // " | " only joins two parts, so a count with no auth text appears alone.
            sb.append(sb.length() > 0 ? " | " : "");
            sb.append(mCard.weMediaBookCount);
        }
        mWeMediaAuthInfo.setText(sb.toString());
        if (!TextUtils.isEmpty(mCard.weMediaSum)) {
            mWeMediaSumInfo.setText(mCard.weMediaSum);
        } else {
            mWeMediaSumInfo.setText("");
        }
        if (mWeMediaVIcon != null) {
            mWeMediaVIcon.setImageResource(FocusCardSwitch.getPlusVIconRes(mCard.weMediaPlusV));
        }
        // Pulls the follow state for the new card, so a recycled row does not keep the previous
        // card's button state.
        actionHelper.refreshBookStatus(mBookListener);
    }

    @Override
    public void onBindViewHolder(SearchWeMediaFollowCard data, ActionHelperRelatedData helperData) {
        super.onBindViewHolder(data, helperData);
        // mCard must be assigned before bindCard and showItemData, since the refresh at the end of
        // showItemData can reach mBookListener, which reads it.
        mCard = data;
        actionHelper.bindCard(data);
        showItemData();
    }

    @Override
    public void updateThumbUI() {

    }

    @Override
    public boolean isAlive() {
        return false;
    }
}

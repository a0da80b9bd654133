/*
 * Shows one followable account in a search result list as a RecyclerView row: avatar, name, a
 * combined auth and follower-count line, summary, a follow button and a horizontal strip of the
 * account's documents. Binding stores the card, hands it to the extra-data helper, sends a report
 * event and fills the views. Taps on the row, the follow button or a strip item go to that helper
 * with the adapter position. The follow button's look changes only through mBookListener, which
 * the helper calls on follow clicks and on refreshes. While the holder is registered with
 * EventBus, between onAttach and onDetach, ChannelStatusEvent posts also trigger refreshes.
 */
package com.wellatro.news.ui.newslist.cardWidgets.wemedia;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.wellatro.customwidgets.button.YdProgressButton;
import com.wellatro.news.data.card.ContentCard;
import com.wellatro.news.event.IBaseEvent;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.newslist.SearchWeMediaFollowListAdapter;
import com.wellatro.news.ui.newslist.cardWidgets.BaseItemViewHolderWithExtraData;
import com.wellatro.news.ui.newslist.cardWidgets.viewholder.ActionHelperRelatedData;
import com.wellatro.news.ui.newslist.data.SearchWeMediaFollowListCard;
import com.wellatro.nightmode.widget.YdImageView;
import com.wellatro.nightmode.widget.YdTextView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.ChannelStatusEvent;
import unnamed.FocusCardSwitch;
import unnamed.RecommendPresenter;
import unnamed.RecommendView;
import unnamed.RecommendWeMediaExtraData;
import unnamed.ReportEvent;

public class SearchWeMediaFollowListViewHolder extends BaseItemViewHolderWithExtraData<SearchWeMediaFollowListCard, RecommendWeMediaExtraData<SearchWeMediaFollowListCard>> implements View.OnClickListener, RecommendView {
    private final YdNetworkImageView mWeMediaImage;
    private final YdImageView mWeMediaVIcon;
    private final YdTextView mWeMediaName;
    private final YdTextView mWeMediaAuthInfo;
    private final YdTextView mWeMediaSumInfo;
    private final YdProgressButton mWeMediaFollow;
    private final View mWholeView;
    private final RecyclerView mWemediaArticle;
    /**
     * Card from the latest bind; showItemData and mBookListener both read it, so it must be set
     * before either runs.
     */
    private SearchWeMediaFollowListCard mCard;
    /**
     * Replaced by a new adapter on every showItemData call.
     */
    private SearchWeMediaFollowListAdapter searchWeMediaFollowListAdapter;
    /**
     * Maps a follow-state callback onto the button. If the card's channel has neither fromId nor
     * id, the button is always reset to the enabled default state. Otherwise the callback is
     * ignored unless sourceId equals one of the two ids. For example, with fromId "a" and id "c",
     * the call ("a", false, true) disables the button and shows the succeeded state, while ("b",
     * true, false) changes nothing.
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
                // While a request is in flight the button is disabled and shows loading; its
                // selected flag is left as it was.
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
     * The helper created here gets this holder as its view, and setPresenter can later replace it.
     * The follow button and the whole-row view share this holder as click listener, and onClick
     * tells them apart by id.
     */
    public SearchWeMediaFollowListViewHolder(ViewGroup parent) {
        super(parent, 2131559036, new RecommendWeMediaExtraData());
        actionHelper.setView(this);

        mWeMediaImage = (YdNetworkImageView) findViewById(2131366440);
        mWeMediaVIcon = (YdImageView) findViewById(2131366443);
        mWeMediaName = (YdTextView) findViewById(2131366445);
        mWeMediaAuthInfo = (YdTextView) findViewById(2131366432);
        mWeMediaSumInfo = (YdTextView) findViewById(2131366447);
        mWeMediaFollow = (YdProgressButton) findViewById(2131366438);
        mWholeView = findViewById(2131366452);
        mWeMediaFollow.setOnClickListener(this);
        mWholeView.setOnClickListener(this);
        mWemediaArticle = (RecyclerView) findViewById(2131366431);
    }

    @Override
    public void onAttach() {
        super.onAttach();
        // EventBus rejects registering the same subscriber twice, so this check keeps a repeated
        // onAttach harmless.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void setPresenter(RecommendPresenter presenter) {
        // The presenter must be a RecommendWeMediaExtraData or the cast throws ClassCastException;
        // it replaces the helper from the constructor.
        actionHelper = (RecommendWeMediaExtraData) presenter;
    }

    @Override
    public void onClick(View v) {
        // The case ids are the ones the constructor used to find the follow button and the
        // whole-row view. getAdapterPosition can be RecyclerView.NO_POSITION while a layout is
        // pending, and it is passed on unchanged.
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
        // Unregistering on detach stops a detached row from refreshing on channel events.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Delivered on the main thread, so the helper may touch views. Any ChannelStatusEvent with a
     * non-empty channel id triggers a refresh, whichever channel it names; mBookListener then
     * matches the source id against this card.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(IBaseEvent baseEvent) {
        if (baseEvent instanceof ChannelStatusEvent) {
            ChannelStatusEvent channelStatusEvent = (ChannelStatusEvent) baseEvent;
            if (!TextUtils.isEmpty(channelStatusEvent.getChannelId())) {
                actionHelper.refreshBookStatus(mBookListener);
            }
        }
    }

    /**
     * Fills the row from mCard. An empty image clears the avatar, and an empty name or summary
     * clears the text, so a recycled row shows nothing of the previous card's content.
     */
    public void showItemData() {
        if (!TextUtils.isEmpty(mCard.weMediaImage)) {
            mWeMediaImage.withRoundAsCircle(true).withImageUrl(mCard.weMediaImage).build();
        } else {
            mWeMediaImage.setImageUrl(null, 0, false);
        }
        if (!TextUtils.isEmpty(mCard.weMediaName)) {
            mWeMediaName.setText(mCard.weMediaName);
        } else {
            mWeMediaName.setText("");
        }
        StringBuilder sb = new StringBuilder();
        // Auth text longer than 10 characters is cut to its first 10 plus "...", so a 12-character
        // "ABCDEFGHIJKL" becomes "ABCDEFGHIJ...". The fixed prefix is added only when auth text
        // exists.
        if (!TextUtils.isEmpty(mCard.weMediaAuthInfo)) {
            sb.append("认证：");
            sb.append(mCard.weMediaAuthInfo.length() > 10 ? mCard.weMediaAuthInfo.substring(0, 10) + "..." : mCard.weMediaAuthInfo);
        }
        if (!TextUtils.isEmpty(mCard.weMediaBookCount)) {
            // The separator goes in only when the auth part was written. Auth "X" with count "300"
            // gives the prefix plus "X | 300", and a count alone gives just "300".
            sb.append(sb.length() > 0 ? " | " : "");
            sb.append(mCard.weMediaBookCount);
        }
        mWeMediaAuthInfo.setText(sb.toString());
        if (!TextUtils.isEmpty(mCard.weMediaSum)) {
            mWeMediaSumInfo.setText(mCard.weMediaSum);
        } else {
            mWeMediaSumInfo.setText("");
        }
        // findViewById may return null, so the plus-V icon is set only when the layout has that
        // view.
        if (mWeMediaVIcon != null) {
            mWeMediaVIcon.setImageResource(FocusCardSwitch.getPlusVIconRes(mCard.weMediaPlusV));
        }
        // Asks the helper for the current follow state, so the button matches this card and not
        // the one shown before recycling.
        actionHelper.refreshBookStatus(mBookListener);

        // A new adapter and a horizontal layout manager are set up on every bind.
        searchWeMediaFollowListAdapter = new SearchWeMediaFollowListAdapter(getContext());
        mWemediaArticle.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        List<ContentCard> list = mCard.documents;
        // With no documents, the strip is hidden and the new adapter is never attached.
        if (list != null && list.size() > 0) {
            mWemediaArticle.setVisibility(View.VISIBLE);
            searchWeMediaFollowListAdapter.setData(mCard.documents);
            mWemediaArticle.setAdapter(searchWeMediaFollowListAdapter);
        } else {
            mWemediaArticle.setVisibility(View.GONE);
        }
        // A tap on a strip item with the matched id opens the same target as a whole-row tap,
        // using this row's adapter position; taps with other ids are ignored.
        searchWeMediaFollowListAdapter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switch (view.getId()) {
                    case 2131365191:
                        actionHelper.onItemClick(getAdapterPosition());
                        break;
                }
            }
        });
    }

    @Override
    public void onBindViewHolder(SearchWeMediaFollowListCard data, ActionHelperRelatedData helperData) {
        super.onBindViewHolder(data, helperData);
        // mCard is set before bindCard and showItemData because mBookListener, which
        // refreshBookStatus may call, reads it.
        mCard = data;
        actionHelper.bindCard(data);
        // A report event is sent on every bind, so a row scrolled back into view reports again.
        new ReportEvent.Builder(2501).setCardType(6519).send();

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

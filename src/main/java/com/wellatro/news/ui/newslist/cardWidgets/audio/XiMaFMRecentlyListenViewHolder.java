/*
 * Shows a card with the latest listened album on the left, a favourites entry at top right and a
 * second history entry at bottom right. Taps on these three areas go to the action helper. The
 * data comes from the play-history singleton, not only from the bound card: each bind and each
 * PlayHistoryUpdateEvent re-reads the history and writes its first two entries into the card's
 * fields before drawing. The holder listens on EventBus only between onAttach and onDetach, and
 * receives events on the main thread. When any required field is empty, the card collapses to zero
 * height.
 */
package com.wellatro.news.ui.newslist.cardWidgets.audio;

import android.view.View;
import android.view.ViewGroup;

import com.bun.miitmdid.R;
import com.ximalaya.ting.android.opensdk.model.history.PlayHistory;
import com.ximalaya.ting.android.opensdk.model.history.PlayHistoryAlbum;
import com.wellatro.news.data.card.News;
import com.wellatro.news.image.YdRatioImageView;
import com.wellatro.news.ui.newslist.cardWidgets.BaseItemViewHolderWithExtraData;
import com.wellatro.news.ui.newslist.cardWidgets.viewholder.ActionHelperRelatedData;
import com.wellatro.news.ui.newslist.data.XiMaFMRecentlyListenCard;
import com.wellatro.news.ui.newslist.newstructure.card.helper.fm.XiMaFMRecentlyListenViewActionHelper;
import com.wellatro.news.ui.newslist.newstructure.xima.helpers.XimaPlayHistoryHelper;
import com.wellatro.nightmode.widget.YdImageView;
import com.wellatro.nightmode.widget.YdTextView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.PlayHistoryUpdateEvent;
import unnamed.DensityUtils;
import unnamed.StringUtil;

/**
 * "喜马拉雅FM"最近收听的视图
 */
public class XiMaFMRecentlyListenViewHolder extends
        BaseItemViewHolderWithExtraData<XiMaFMRecentlyListenCard, XiMaFMRecentlyListenViewActionHelper> implements View.OnClickListener {

    private YdRatioImageView mLeftImageView;
    private YdImageView mLeftPlayingStatus;
    private YdRatioImageView mLeftImageBackground;
    private ViewGroup mRightUp;
    private YdRatioImageView mRightUpImageView;
    private YdTextView mRightUpLine1;
    private YdTextView mRightUpLine2;
    private ViewGroup mRightDown;
    private YdRatioImageView mRightDownImageView;
    private YdTextView mRightDownLine1;
    private YdTextView mRightDownLine2;

    /**
     * Full card height, used whenever the data is complete. It is converted from dp once, when the
     * holder is created.
     */
    private int originHeight = DensityUtils.dpToPx(135);

    public XiMaFMRecentlyListenViewHolder(ViewGroup parent) {
        super(parent, 2131559106, new XiMaFMRecentlyListenViewActionHelper());
        initWidget();
    }

    private void initWidget() {
        mLeftImageView = findViewById(2131364107);
        // This background view is the left tap target, and its id R.id.left is the one matched in
        // onClick.
        mLeftImageBackground = findViewById(R.id.left);
        mLeftPlayingStatus = findViewById(2131364840);

        mRightUp = findViewById(2131365162);
        mRightUpImageView = findViewById(2131365163);
        mRightUpLine1 = findViewById(2131365164);
        mRightUpLine2 = findViewById(2131365165);

        mRightDown = findViewById(2131365148);
        mRightDownImageView = findViewById(2131365149);
        mRightDownLine1 = findViewById(2131365150);
        mRightDownLine2 = findViewById(2131365151);

        // Only these three views take clicks, and their ids are the ones handled in onClick.
        mLeftImageBackground.setOnClickListener(this);
        mRightUp.setOnClickListener(this);
        mRightDown.setOnClickListener(this);
    }

    private void updateCard() {
        List<PlayHistory> playHistories = XimaPlayHistoryHelper.getInstance().getAllAlbumsPlayHistory();
        // With a null or empty history, the card's fields keep whatever values they already held,
        // and the emptiness check below decides the layout from those values.
        if (playHistories != null && playHistories.size() != 0){
            PlayHistory playHistory1 = playHistories.get(0);
            if (playHistory1 != null && playHistory1.getHistoryAlbum() != null){
                PlayHistoryAlbum playHistoryAlbum = playHistory1.getHistoryAlbum();
                long albumId = playHistoryAlbum.getAlbumId();
                long trackId = playHistoryAlbum.getTrackId();
                card.trackName = playHistoryAlbum.getTrackTitle();
                card.albumId = albumId;
                card.trackId = trackId;
                card.docId = XimaPlayHistoryHelper.getInstance().getDocIdByAlbumId(albumId);
                card.isPaid = XimaPlayHistoryHelper.getInstance().isPaid(albumId);
                card.trackOrderNumber = XimaPlayHistoryHelper.getInstance().getTrackPosInAlbum(trackId);
                card.albumImage = playHistoryAlbum.getAlbumCoverUrlMiddle();
            }

            // With exactly one entry, the second slot reuses it, so both slots show the same
            // album. For example, a list of size 1 gives playHistory2 = playHistories.get(0).
            PlayHistory playHistory2 = playHistories.size() == 1 ? playHistories.get(0) : playHistories.get(1);
            if (playHistory2 != null && playHistory2.getHistoryAlbum() != null){
                PlayHistoryAlbum playHistoryAlbum = playHistory2.getHistoryAlbum();
                long albumId = playHistoryAlbum.getAlbumId();
                long trackId = playHistoryAlbum.getTrackId();
                card.secondTrackName = playHistoryAlbum.getTrackTitle();
                card.secondAlbumId = albumId;
                card.secondTrackId = trackId;
                card.secondDocId = XimaPlayHistoryHelper.getInstance().getDocIdByAlbumId(albumId);
                card.secondIsPaid = XimaPlayHistoryHelper.getInstance().isPaid(albumId);
                card.secondTrackOrderNumber = XimaPlayHistoryHelper.getInstance().getTrackPosInAlbum(trackId);
                card.secondAlbumImage = playHistoryAlbum.getAlbumCoverUrlMiddle();
            }
        }

        // If any one of these six strings is empty, the whole card is hidden. A history with a
        // single entry still fills both slots, so only a missing doc id, title or cover hides the
        // card.
        boolean needTofillHeight = (StringUtil.isEmpty(card.trackName) || StringUtil.isEmpty(card.docId)
                || StringUtil.isEmpty(card.albumImage) || StringUtil.isEmpty(card.secondTrackName)
                || StringUtil.isEmpty(card.secondDocId) || StringUtil.isEmpty(card.secondAlbumImage));
        ViewGroup.LayoutParams layoutParams = itemView.getLayoutParams();
        // Height is set in both directions, so a card hidden earlier gets its 135dp back once its
        // data becomes complete.
        layoutParams.height = needTofillHeight ? 0 : originHeight;
        itemView.setLayoutParams(layoutParams);
        if (needTofillHeight) {
            return;
        }

        // The same cover is drawn twice: blurred as the background, and as a circle on top.
        mLeftImageBackground.withImageUrl_2(card.albumImage)
                .withDirectUrl(true)
                .withBlurEffect_3(60, 24)
                .build();
        mLeftImageView.withImageUrl_2(card.albumImage)
                .withRoundAsCircle_2(true)
                .withDirectUrl(true)
                .build();

        mRightUpLine1.setText("我的收藏");
        // Without favourites, the top-right area shows a prompt and a fixed drawable. onClick uses
        // the same test to open the rank list instead of favourites.
        if (card.mFavoritesCardsList == null || card.mFavoritesCardsList.size() == 0) {
            mRightUpLine2.setText("快去收藏吧");
            mRightUpImageView.setImageDrawable(getResources().getDrawable(2131233037));
        } else {
            News news = card.mFavoritesCardsList.get(0);
            // A null first favourite leaves the text and image from the previous bind unchanged.
            if (news != null) {
                mRightUpImageView.withImageUrl_2(news.image).build();
                mRightUpLine2.setText(news.title);
            }
        }

        mRightDownLine1.setText("收听历史");
        if (card != null && !StringUtil.isEmpty(card.secondAlbumImage)) {
            mRightDownImageView.withImageUrl_2(card.secondAlbumImage)
                    .withDirectUrl(card.secondAlbumImage.startsWith("http"))
                    .build();
            mRightDownLine2.setText(card.secondTrackName);
        }
    }

    //Lifecycle
    @Override
    public void onAttach() {
        super.onAttach();
        // Registration here must stay paired with the unregister in onDetach, so only attached
        // holders receive history updates.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        EventBus.getDefault().unregister(this);
    }

    //Callback
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.left:
                actionHelper.launchNews(getContext(), card);
                break;
            case 2131365148:
                actionHelper.launchHistory(getContext(), card);
                break;
            // Chooses the target with the same favourites-empty test used when drawing.
            case 2131365162:
                if (card != null) {
                    if (card.mFavoritesCardsList == null || card.mFavoritesCardsList.size() == 0) {
                        actionHelper.launchRankList(getContext(), card);
                    } else {
                        actionHelper.launchFavourite(getContext(), card);
                    }
                }
                break;
            // Any other id falls back to the history screen.
            default:
                actionHelper.launchHistory(getContext(), card);
                break;
        }
    }

    /**
     * Delivered on the main thread, which is needed because updateCard changes the layout and
     * views. It re-reads the whole history each time.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventUpdate(PlayHistoryUpdateEvent event) {
        updateCard();
    }

    @Override
    public void onBindViewHolder(XiMaFMRecentlyListenCard card, ActionHelperRelatedData relatedData) {
        // A null card returns before super, so the card and views from the previous bind stay as
        // they were.
        if (card == null) {
            return;
        }
        super.onBindViewHolder(card, relatedData);
        updateCard();
    }

}

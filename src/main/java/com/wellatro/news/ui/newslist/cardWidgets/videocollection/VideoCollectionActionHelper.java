/*
 * Handles the user actions of a video collection card: disliking one video in its horizontal list
 * and opening the detail page for a tapped video or a given card. A bound view holder first hands
 * it the card and the horizontal adapter through the two setters, and the other methods read that
 * shared state. A dislike builds a DislikeDocUseCase request that runs on the io scheduler and
 * delivers on the main thread. On success the video is removed from the card's list and either
 * from the horizontal adapter or by a full presenter refresh. Each launch records a click
 * statistic before starting the CardDetailLauncher.
 */
package com.wellatro.news.ui.newslist.cardWidgets.videocollection;

import android.content.Context;

import androidx.annotation.NonNull;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.data.card.ContentCard;
import com.wellatro.news.ui.newslist.data.VideoCollectionCard;
import com.wellatro.news.ui.newslist.data.VideoLiveCard;
import com.wellatro.news.ui.newslist.newstructure.card.helper.BaseCardViewActionHelper;
import com.wellatro.news.ui.newslist.newstructure.common.adapter.INewsAdapter;
import com.wellatro.news.ui.newslist.newstructure.common.adapter.RefreshData;
import com.wellatro.news.ui.newslist.newstructure.domain.card.DislikeDocUseCase;
import com.wellatro.news.ui.newslist.newstructure.domain.card.model.CardResponse;
import com.wellatro.news.ui.newthememode.ThemeItemData;
import com.wellatro.video.VideoManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

import unnamed.CardDetailLauncher;
import unnamed.ChannelListObserver;
import unnamed.DislikeReason;
import unnamed.HorizontalScrollAdapter;
import unnamed.PageStatManager;
import unnamed.StringUtil;
import unnamed.UseCase;

public class VideoCollectionActionHelper extends BaseCardViewActionHelper<VideoCollectionCard> {
    /**
     * Set on each bind. While it is null, launchVine returns early and the dislike success handler
     * leaves every list untouched.
     */
    private HorizontalScrollAdapter mThemeSpecialHorizontalScrollAdapter;

    /**
     * Neither doDislike nor launchVine checks this for null, so a setter call must come before
     * them.
     */
    private VideoCollectionCard mThemeSpecialTopicCard;

    public VideoCollectionActionHelper(){

    }//END OF CONSTRUCTOR

    public VideoCollectionActionHelper(INewsAdapter adapter, Context context, RefreshData refreshData){
        super(adapter, context, refreshData);
    }

    /**
     * VideoCollectionViewHolder calls this to build the helper it passes to its base class.
     */
    public static VideoCollectionActionHelper createFrom(){
        return new VideoCollectionActionHelper();
    }

    /**
     * Position indexes the card's mVideoList, and the same index is then removed from the
     * horizontal adapter, so both lists must stay in the same order.
     */
    public void doDislike(final int cardPosition, @NonNull DislikeReason reason) {
        if (adapter == null) {
            return;
        }
        // The cast means every entry in mVideoList is expected to be a VideoLiveCard, or this
        // throws ClassCastException.
        final Card card = (VideoLiveCard) mThemeSpecialTopicCard.mVideoList.get(cardPosition);
        UseCase<DislikeDocUseCase.Request, CardResponse> dislikeDocUseCase = new DislikeDocUseCase(adapter.getPresenter().getLifecycleOwner(), Schedulers.io(),
                AndroidSchedulers.mainThread());
        // Any playing video view is released before the request is sent, so no video keeps running
        // over an item that is about to disappear.
        VideoManager.getInstance().hideAndReleaseVideoView();
        ChannelListObserver<CardResponse> observer = new ChannelListObserver<CardResponse>() {
            @Override
            public void onNext(CardResponse data) {
                if (mThemeSpecialHorizontalScrollAdapter != null) {
                    mThemeSpecialTopicCard.mVideoList.remove(cardPosition);
                    // With two items left, the presenter reloads the whole feed data instead of
                    // removing a single item from the horizontal list.
                    if (mThemeSpecialHorizontalScrollAdapter.getItemCount() == 2) {
                        adapter.getPresenter().updateData();
                    } else {
                        mThemeSpecialHorizontalScrollAdapter.removeItem(cardPosition);
                    }
                }
            }
        };
        // When the reason carries no channel-from id and the card is a ContentCard, its
        // WeMediaFromId fills the gap before the request is built.
        if(StringUtil.isEmpty(reason.getChannelFromId()) && card instanceof ContentCard){
            reason.setChannelFromId(((ContentCard) card).WeMediaFromId);
        }

        // A final reason sends channelFromId and finalReason. Otherwise only the plain dislike
        // reason goes out. Both requests ask for the card to be deleted from the repository.
        if (reason.hasFinalReason()) {
            DislikeDocUseCase.Request request = DislikeDocUseCase.Request.newBuilder()
                    .card(card)
                    .channelId(refreshData.channel.id)
                    .channelFromId(reason.getChannelFromId())
                    .finalReason(reason.getFinalReason())
                    .dataType(refreshData.sourceType)
                    .needDeleteCardFromRepo(true)
                    .build();

            dislikeDocUseCase.execute(request, observer);

        } else {
            DislikeDocUseCase.Request request = DislikeDocUseCase.Request.newBuilder()
                    .card(card)
                    .channelId(refreshData.channel.id)
                    .dataType(refreshData.sourceType)
                    .dislikeReason(reason.getReason())
                    .needDeleteCardFromRepo(true)
                    .build();

            dislikeDocUseCase.execute(request, observer);
        }
    }

    public VideoCollectionCard getThemeSpecialTopicCard() {
        return mThemeSpecialTopicCard;
    }

    /**
     * The position is looked up in the horizontal adapter, not in mVideoList, and a missing item
     * ends the call silently.
     */
    public void launchVine(Context context, int position) {
        if (mThemeSpecialHorizontalScrollAdapter == null) {
            return;
        }
        ThemeItemData data = mThemeSpecialHorizontalScrollAdapter.getItem(position);
        if (data == null) {
            return;
        }
        Card item = data.card;

        PageStatManager.getInstance().recordCardClick(refreshData.uniqueId, mThemeSpecialTopicCard, item);

        try {
            // The whole contentList of the collection goes to the detail page as both the content
            // list and the related list, so the user can move through the collection from the
            // tapped video.
            new CardDetailLauncher(context, 1)
                    .setCardId(item.id)
                    .setImpId(item.impId)
                    .setChannelFromId(item.cardChannelFromId)
                    .setContentList(mThemeSpecialTopicCard.contentList)
                    .setRelatedList(mThemeSpecialTopicCard.contentList)
                    .setSourceType(4)
                    .build()
                    .launch(context);
        } catch (Exception e) {

            // A launch failure is only printed, so a click can end with no page opened.
            e.printStackTrace();
        }
    }

    public void launchVineUsingRelatedNewsV2Source(Context context, int position, Card card) {
        if(card == null) {
            return;
        }

        // The click is still attributed to the current collection card, even though the detail
        // page only receives this one card.
        PageStatManager.getInstance().recordCardClick(refreshData.uniqueId, mThemeSpecialTopicCard, card);

        // A one-element list makes the detail page show only this card, with no neighbours to move
        // to.
        ArrayList<Card> cardList = new ArrayList<>();
        cardList.add(card);

        new CardDetailLauncher(context, 1)
                .setCardId(card.id)
                .setImpId(card.impId)
                .setChannelFromId(card.cardChannelFromId)
                .setContentList(cardList)
                .setRelatedList(cardList)
                .setSourceType(4)
                .build()
                .launch(context);
    }

    public void setThemeSpecialHorizontalScrollAdapter(HorizontalScrollAdapter themeSpecialHorizontalScrollAdapter) {
        mThemeSpecialHorizontalScrollAdapter = themeSpecialHorizontalScrollAdapter;
    }

    public void setThemeSpecialTopicCard(VideoCollectionCard themeSpecialTopicCard) {
        mThemeSpecialTopicCard = themeSpecialTopicCard;
    }

}

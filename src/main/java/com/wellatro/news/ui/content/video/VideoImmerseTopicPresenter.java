/*
 * Runs an immersive, swipe-through video list for a topic. The host calls setDataList with the
 * cover cards, the full card list and a start position, and createUseCaseRequest hands both lists
 * to the fetch use case. The fetch callbacks rebuild the shared mDataList as an optional title
 * string, then the cards, then a trailing status integer, so card indexes are shifted by
 * headCount. After initialize, the first successful fetch whose item at the play position is a
 * Card pre-caches that card and asks the view to play it, just once.
 */
package com.wellatro.news.ui.content.video;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.wellatro.news.data.Channel;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.newstructure.common.domain.FetchUpdatedListUseCaseWrapperForUpdatableCardListRepository;
import com.wellatro.news.ui.newslist.newstructure.domain.channel.DecreaseRefCountUseCase;
import com.wellatro.news.ui.newslist.newstructure.domain.channel.IncreaseRefCountUseCase;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import unnamed.AdCardListResponse;
import unnamed.BaseUseCase;
import unnamed.Logger2;
import unnamed.RefreshUseCase;
import unnamed.TopicRequest;
import unnamed.VideoImmerseView;

public class VideoImmerseTopicPresenter extends VideoImmerseBasePresenter {
    private static final String TAG = "VideoImmerseTopicPresenter";

    private ArrayList<Card> coverList;
    private ArrayList<Card> fullList;
    /**
     * Set by initialize and cleared after the first autoplay, so later fetches refresh the list
     * without restarting playback.
     */
    private boolean init = true;

    @Inject
    public VideoImmerseTopicPresenter(@NonNull VideoImmerseView mVideoView,
                                      int type,
                                      RefreshUseCase<Card, TopicRequest, AdCardListResponse<Card>> useCase,
                                      BaseUseCase<Card, TopicRequest, AdCardListResponse<Card>> mUseCase,
                                      IncreaseRefCountUseCase mIncreaseRef,
                                      DecreaseRefCountUseCase mDecreaseRef,
                                      FetchUpdatedListUseCaseWrapperForUpdatableCardListRepository mUseCase1,
                                      String title,
                                      String channelId) {
        super(mVideoView, type, useCase, mUseCase, mIncreaseRef, mDecreaseRef, mUseCase1, channelId);
        mTitle = title;
    }

    @Override
    public void afterFetchDataFail(Throwable throwable) {
        Logger2.error(TAG, "卡片数据错误", throwable);
        // A null list with status 0 makes updateList keep the cards already shown and swap only
        // the trailing status, as long as more than one item is present.
        updateList(null, 0);
    }

    @Override
    public void afterFetchDataSuccess(List<Card> cards) {
        mRelatedVideosViewedCount = 0;
        if (mAddedRelatedVideoViewed == null) {
            mAddedRelatedVideoViewed = new ArrayList<>();
        }
        mAddedRelatedVideoViewed.clear();
        for (Card card : cards) {
            card.playType = "immersive";
        }
        // An out-of-range position falls back to 0: position 5 with 3 cards plays the first card.
        playPosition = playPosition >= 0 && playPosition < cards.size() ? playPosition : 0;
        updateList(cards, 2);

        if (init) {
            // With a title header and playPosition 2, the real index is 3, so mDataList.get(3) is
            // checked and played.
            if (mDataList.get(getRealPlayPosition()) instanceof Card) {
                init = false;
                preCache((Card) mDataList.get(getRealPlayPosition()));
                VideoImmerseView veiw = mVideoView.get();
                if (veiw != null) {
                    veiw.playVideo(getRealPlayPosition(), (Card) mDataList.get(getRealPlayPosition()));
                }
            }
        }
    }


    @Override
    public void afterUpdateDataSuccess(List<Card> cards) {
        updateList(cards, 2);
    }

    @Override
    public TopicRequest createUseCaseRequest() {
        return new TopicRequest(fullList, coverList, "themeTopic");
    }

    @Override
    public Channel getChannel() {
        Channel ch = super.getChannel();
        ch.type = "theme";
        return ch;
    }

    @Override
    public int getType() {
        return 1;
    }

    @Override
    public void initialize() {
        init = true;
        super.initialize();
    }

    private int getRealPlayPosition() {
        return (playPosition + headCount);
    }

    @Override
    public void pause() {

    }

    @Override
    public void resume() {

    }

    /**
     * createUseCaseRequest reads these two lists, and the position seeds the first autoplay in
     * afterFetchDataSuccess.
     */
    public void setDataList(ArrayList<Card> coverList, ArrayList<Card> list, int position) {
        this.coverList = coverList;
        this.fullList = list;
        this.playPosition = position;

    }

    @Override
    public void updateList(List<Card> data, int status) {
        // On failure, [title, card, card, 2] becomes [title, card, card, 0], so loaded cards stay
        // visible. A list of one item or fewer falls through and is rebuilt as just the header and
        // the status.
        if (data == null && status == 0 && mDataList.size() > 1) {
            mDataList.remove(mDataList.size() - 1);
            mDataList.add(0);
            VideoImmerseView view = mVideoView.get();
            if (view != null) {
                view.updateData(mDataList);
            }
            return;
        }

        mDataList.clear();
        if (!TextUtils.isEmpty(getTitle())) {
            mDataList.add(getTitle());
            // headCount must match the header so that getRealPlayPosition lands on the intended
            // card.
            headCount = 1;
        } else {
            headCount = 0;
        }
        if (data != null) {
            mDataList.addAll(data);
            if (!data.isEmpty()) {
                // An empty list leaves lastCard at its previous value.
                lastCard = data.get(data.size() - 1);
            }
        }
        // The status is always the last element, after any cards.
        mDataList.add(status);

        VideoImmerseView view = mVideoView.get();
        if (view != null) {
            view.updateData(mDataList);
        }
    }
}

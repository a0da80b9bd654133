/*
 * Puts the user's pending upload video cards at the top of each emitted feed response, editing the
 * response's itemList in place inside doOnNext. The cards are fetched from the UploadManager
 * singleton on every emission. Only cards that have publish info and whose video is taller than it
 * is wide are inserted.
 */
package com.wellatro.news.ui.newslist.newstructure.channel.normal.domain.transformer.kuaishou;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ugcvideo.UploadVideoCard;
import com.wellatro.news.ugcvideo.mediainfo.MediaInfo;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.functions.Consumer;

import java.util.List;

import unnamed.AdCardListResponse;
import unnamed.UploadManager;

public class AddUploadVideoCardTransformer<Response extends AdCardListResponse<Card>>
        implements ObservableTransformer<Response, Response> {

    @Override
    public ObservableSource<Response> apply(Observable<Response> upstream) {
        return upstream.doOnNext(new Consumer<Response>() {
            @Override
            public void accept(Response data) {
                List<Card> mDataList = data.itemList;
                MediaInfo publishVideoInfo = null;
                List<UploadVideoCard> uploadVideoCards = UploadManager.getInstance().getCards();
                if (!uploadVideoCards.isEmpty()) {
                    int size = uploadVideoCards.size();
                    for (int i = 0; i < size; i++) {
                        UploadVideoCard video = uploadVideoCards.get(i);
                        if (video != null && video.getPublishVideoInfo() != null) {
                            publishVideoInfo = video.getPublishVideoInfo();
                            // Only portrait videos are put in front
                            if (publishVideoInfo.getWidth() < publishVideoInfo.getHeight()) {
                                // Each insert goes to index 0, so the insert order is reversed:
                                // portrait uploads [A, B] yield [B, A, then the original cards]; a
                                // square video, with width equal to height, is not inserted.
                                mDataList.add(0, video);
                            }
                        }
                    }
                }
            }
        });
    }
}

/*
 * Keeps a push-check card at the head of the shared local list in step with the notification
 * state. A card is inserted when YdPushUtil.areNotificationsEnabled2 reports notifications off, or
 * when PushSwitch is off. The head card is removed once both are on. An empty emitted list throws
 * ReadFileCacheFailException before any change, and the emitted list itself passes on unchanged.
 */
package com.wellatro.news.ui.newslist.newstructure.common.data.newslistapiconsumer;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.push.YdPushUtil;
import com.wellatro.news.ui.newslist.data.PushHistoryCheckCard;
import com.wellatro.thor.domain.exception.ReadFileCacheFailException;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.functions.Consumer;

import java.util.List;

import unnamed.PushSwitch;

public class OnLoadPushCheckCardComplete<GenericCard extends Card>
        implements ObservableTransformer<List<GenericCard>, List<GenericCard>> {
    private final List<GenericCard> localList;
    /**
     * Holds the most recently built card; it is replaced each time a new one is inserted.
     */
    private PushHistoryCheckCard pushHistoryCheckCard;
    private final String PUSH_CHECK = "push_check";

    public OnLoadPushCheckCardComplete(List<GenericCard> localList) {
        this.localList = localList;
    }

    @Override
    public ObservableSource<List<GenericCard>> apply(Observable<List<GenericCard>> upstream) {
        return upstream.doOnNext(new Consumer<List<GenericCard>>() {
            @Override
            public void accept(List<GenericCard> channelNewsListResponse) throws Exception {
                if (channelNewsListResponse.isEmpty()) {
                    throw new ReadFileCacheFailException();
                }
                // Put the push check card on top while push is off, drop it again once both switches are on
                if (!YdPushUtil.areNotificationsEnabled2() && localList != null && !(localList.get(0) instanceof PushHistoryCheckCard)) {
                    PushHistoryCheckCard.Builder builder = new PushHistoryCheckCard.Builder();
                    pushHistoryCheckCard = builder.setCardType(PUSH_CHECK).build();
                    localList.add(0, (GenericCard) pushHistoryCheckCard);
                } else if (!PushSwitch.getInstance().isEnabled() && localList != null && !(localList.get(0) instanceof PushHistoryCheckCard)) {
                    PushHistoryCheckCard.Builder builder = new PushHistoryCheckCard.Builder();
                    pushHistoryCheckCard = builder.setCardType(PUSH_CHECK).build();
                    localList.add(0, (GenericCard) pushHistoryCheckCard);
                } else if ((localList.get(0) instanceof PushHistoryCheckCard) && PushSwitch.getInstance().isEnabled() && YdPushUtil.areNotificationsEnabled2()) {
                    localList.remove(0);
                }
            }
        });
    }
}

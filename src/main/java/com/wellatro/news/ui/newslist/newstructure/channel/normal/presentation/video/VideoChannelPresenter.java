/*
 * Presents the video channel's news list on top of the normal-channel presenter and changes two
 * things: the online page number it reports, and the live insertion of a card when a
 * VideoInsertEvent arrives. The insert path runs on the main thread and is ignored unless the
 * channel's view is visible. It fetches a card by the id of the event's card, and if a
 * VideoLiveCard comes back it inserts it next to that card and refreshes the list.
 */
package com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.video;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.data.VideoLiveCard;
import com.wellatro.news.ui.newslist.newstructure.channel.ChannelData;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.BaseNormalChannelPresenter;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.NormalRefreshPresenter;
import com.wellatro.news.ui.newslist.newstructure.domain.card.InsertCardUseCase;
import com.wellatro.news.ui.newslist.newstructure.domain.channel.ChannelBookStateChangeUseCase;
import com.wellatro.news.ui.newslist.newstructure.domain.channel.DecreaseRefCountUseCase;
import com.wellatro.news.ui.newslist.newstructure.domain.channel.IncreaseRefCountUseCase;
import com.wellatro.news.ui.newslist.newstructure.domain.channel.NotifyRepositorySomeDataChangeUseCase;
import com.wellatro.news.ui.newslist.newstructure.domain.channel.ReportViewedIdsInNewsListUseCase;
import com.wellatro.thor.annotation.RefreshScope;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.CardFetcher;
import com.wellatro.news.ui.newslist.data.ComplexCardParseHelper;
import unnamed.VideoInsertEvent;

@RefreshScope
public class VideoChannelPresenter extends BaseNormalChannelPresenter {

    @Inject
    public VideoChannelPresenter(ChannelData data, ChannelBookStateChangeUseCase cbscuc,
                                 IncreaseRefCountUseCase ircuc, DecreaseRefCountUseCase drcuc,
                                 ReportViewedIdsInNewsListUseCase rviinluc, NotifyRepositorySomeDataChangeUseCase nrsdcuc,
                                 NormalRefreshPresenter presenter) {
        super(data, cbscuc, ircuc, drcuc, rviinluc, nrsdcuc, presenter);
    }

    /**
     * The literal is on the left, so a null groupFromId falls through to 2 instead of throwing.
     */
    @Override
    public int getOnlinePage() {
        //g181 频道 page = 1，其他频道 page = 2
        return "g181".equals(channelData.groupFromId) ? 1 : 2;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVideoInsert(VideoInsertEvent event) {
        //检查当前用户是不是当前频道，如果不是，不响应事件
        if (!view.isVisibleToUser()) {
            return;
        }
        // The request is keyed by the id of the card carried in the event, and that same card is
        // later the anchor for the insertion.
        CardFetcher.fetchCard(((Card) event.getCard()).id, new CardFetcher.ResponseCallback() {
            @Override
            public void onSuccess(int code, JSONObject rootObject) {
                try {
                    JSONArray array = rootObject.getJSONArray("result");
                    // Only the first element of result is parsed, and an empty array leaves the
                    // list unchanged.
                    if (array != null && array.length() > 0) {
                        Card card = ComplexCardParseHelper.createFrom(array.optJSONObject(0));
                        // A result that does not parse to a VideoLiveCard is dropped without
                        // inserting anything.
                        if (card instanceof VideoLiveCard) {
                            if ("u13746".equals(channelData.channel.fromId)) {
                                card.channelFromId = "u13746";
                            }
                            ((VideoLiveCard) card).isRecommended = true;
                            // The event card and the fetched card go together to the insert use
                            // case, and updateData then refreshes the shown list so the new card
                            // appears.
                            InsertCardUseCase.insertCards((Card) event.getCard(), card);
                            updateData();
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // A failed fetch changes nothing on screen.
            @Override
            public void onFailure(int code, String message) {
            }
        });
    }

    public void setVideoChannelView(VideoChannelFragment fragment) {
        setBaseNormalChannelView(fragment);
    }
}

/*
 * Holds the shared action logic for feed card helpers: deleting a card, disliking it with an
 * optional report, and looking up cards by adapter position. Each helper keeps an adapter, context
 * and refreshData, set by the constructor or later by updateRelatedData, and the actions read them
 * when called. Delete and dislike run a use case on the io scheduler, deliver results on the
 * Android main thread and bind the work to the presenter's lifecycle owner. On success, delete
 * removes the row view and dislike asks the presenter to reload its data.
 */
package com.wellatro.news.ui.newslist.newstructure.card.helper;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.data.card.ContentCard;
import com.wellatro.news.ui.newslist.cardWidgets.viewholder.ActionHelperRelatedData;
import com.wellatro.news.ui.newslist.newstructure.common.adapter.INewsAdapter;
import com.wellatro.news.ui.newslist.newstructure.common.adapter.RefreshData;
import com.wellatro.news.ui.newslist.newstructure.domain.card.DislikeDocUseCase;
import com.wellatro.news.ui.newslist.newstructure.domain.card.ManualRemoveCardUseCase;
import com.wellatro.news.ui.newslist.newstructure.domain.card.model.CardRequest;
import com.wellatro.news.ui.newslist.newstructure.domain.card.model.CardResponse;
import com.wellatro.video.VideoManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import unnamed.ChannelListObserver;
import unnamed.DislikeReason;
import unnamed.ReportEvent;
import unnamed.PageEnumProvider;
import unnamed.StringUtil;

public class BaseCardViewActionHelper<T extends Card> implements IActionHelper<T> {
    public INewsAdapter adapter;
    public Context context;
    public RefreshData refreshData;

    public BaseCardViewActionHelper(INewsAdapter adapter, Context context, RefreshData refreshData) {
        this.adapter = adapter;
        this.context = context;
        this.refreshData = refreshData;
    }

    /**
     * Leaves every field null; the delete and dislike paths then return early on the adapter
     * check, and once an adapter is set they also need refreshData with a channel.
     */
    public BaseCardViewActionHelper() {
    }

    @Override
    public void updateRelatedData(ActionHelperRelatedData relatedData) {
        // Replaces all three fields at once; an adapter that is no INewsAdapter (a profile feed's
        // FeedRecyclerAdapter) leaves none.
        adapter = relatedData.adapter instanceof INewsAdapter ? (INewsAdapter) relatedData.adapter : null;
        context = relatedData.context;
        refreshData = relatedData.refreshData;
    }

    /**
     * Gives 0 when the context does not implement PageEnumProvider, including when it is null.
     */
    public int getReportPage() {
        if (context instanceof PageEnumProvider) {
            return ((PageEnumProvider) context).getPageEnumId();
        } else {
            return 0;
        }
    }

    /**
     * Subclasses override this to give the report card type; the base reports 0.
     */
    public int getReportCardType(T card) {
        return 0;
    }

    public void deleteItem(final View view, T card) {
        // Returns silently when there is no card, adapter or presenter, so nothing is removed.
        if (card == null || adapter == null || adapter.getPresenter() == null) {
            return;
        }

        ManualRemoveCardUseCase useCase = new ManualRemoveCardUseCase(adapter.getPresenter().getLifecycleOwner(),
                Schedulers.io(), AndroidSchedulers.mainThread());
        useCase.execute(CardRequest.create(card, refreshData.sourceType, refreshData.channel.id), new ChannelListObserver<CardResponse>() {
            @Override
            public void onNext(CardResponse cardResponse) {
                // The adapter is checked again because updateRelatedData may have set it to null
                // before the result arrived.
                if (adapter != null) {
                    removeCardView(view);
                }
            }
        });
    }

    public void removeCardView(View view) {
        // Expects a non-null adapter; deleteItem checks this before calling.
        adapter.removeRow(view);
    }

    public void dislikeItem(T card, @NonNull DislikeReason dislikeReason) {
        // Defaults to also clearing the card from the repository.
        dislikeItem(card, dislikeReason, true);
    }

    public void dislikeItem(T card, @NonNull DislikeReason dislikeReason, boolean needClearCardFromRepo) {
        if (card == null) {
            return;
        }

        doDislike(card, dislikeReason, needClearCardFromRepo);

        // Event 28 is sent right after the dislike starts without waiting for its result, and even
        // when doDislike returned early for lack of an adapter.
        if (dislikeReason.isReportable()) {
            new ReportEvent.Builder(28)
                    .pageId(getReportPage())
                    .cardType(getReportCardType(card))
                    .impId(card.impId).report();
        }
    }

    public void doDislike(Card card, @NonNull DislikeReason dislikeReason, boolean needClearCardFromRepo) {
        if (adapter == null || adapter.getPresenter() == null) {
            return;
        }

        DislikeDocUseCase useCase = new DislikeDocUseCase(adapter.getPresenter().getLifecycleOwner(),
                Schedulers.io(), AndroidSchedulers.mainThread());

        // Any video view is hidden and released before the dislike request runs.
        VideoManager.getInstance().hideAndReleaseVideoView();

        ChannelListObserver observer = new ChannelListObserver<CardResponse>() {
            @Override
            public void onNext(CardResponse cardResponse) {
                if (adapter != null) {
                    adapter.getPresenter().updateData();
                }
            }
        };

        // When the reason already has a channel-from id and the card is a ContentCard, that id is
        // replaced with the card's WeMediaFromId.
        if (StringUtil.isNotEmpty(dislikeReason.getChannelFromId()) && (card instanceof ContentCard)) {
            dislikeReason.setChannelFromId(((ContentCard) card).WeMediaFromId);
        }

        // With a final reason the request carries channelFromId and finalReason; otherwise it
        // carries the plain dislike reason and no channel-from id.
        if (dislikeReason.hasFinalReason()) {
            useCase.execute(DislikeDocUseCase.Request.newBuilder()
                    .card(card)
                    .channelId(refreshData.channel.id)
                    .channelFromId(dislikeReason.getChannelFromId())
                    .finalReason(dislikeReason.getFinalReason())
                    .dataType(refreshData.sourceType)
                    .needDeleteCardFromRepo(needClearCardFromRepo)
                    .build(), observer);
        } else {
            useCase.execute(DislikeDocUseCase.Request.newBuilder()
                    .card(card)
                    .channelId(refreshData.channel.id)
                    .dataType(refreshData.sourceType)
                    .dislikeReason(dislikeReason.getDislikeReason())
                    .needDeleteCardFromRepo(needClearCardFromRepo)
                    .build(), observer);
        }
    }

    public T getCard(int position) {
        T doc = null;
        // Positions outside 0 to getNewsCount minus one give null; with 5 items, position 5
        // returns null.
        if (adapter != null && (position >= 0) && (position < adapter.getNewsCount())) {
            try {
                if (adapter.getNewsItem(position) instanceof Card) {
                    // The cast to T is unchecked, and a ClassCastException or NullPointerException
                    // here is swallowed, leaving null.
                    doc = (T) adapter.getNewsItem(position);
                }
            } catch (ClassCastException ignore) {
            } catch (NullPointerException ignore) {
            }
        }

        return doc;
    }

}

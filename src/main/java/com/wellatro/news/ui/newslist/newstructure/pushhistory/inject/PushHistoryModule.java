/*
 * Supplies the push history screen's Context and RefreshData, and through the nested Declarations
 * interface maps the list repository, reference counter and page presenter interfaces onto push
 * history implementations. The Context comes in through the constructor, so a caller must build
 * this module with it and pass it to the component before the graph can hand out Context.
 */
package com.wellatro.news.ui.newslist.newstructure.pushhistory.inject;

import android.content.Context;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.newstructure.common.adapter.RefreshData;
import com.wellatro.news.ui.newslist.newstructure.common.data.IUpdatableCardListRepository;
import com.wellatro.news.ui.newslist.newstructure.common.data.helper.IReferenceCounter;
import com.wellatro.news.ui.newslist.newstructure.pushhistory.data.PushHistoryRepository;
import com.wellatro.news.ui.newslist.newstructure.pushhistory.presentation.PushHistoryPresenter;
import com.wellatro.thor.annotation.RefreshScope;
import com.wellatro.thor.presentation.IRefreshPagePresenter;

import dagger.Binds;
import dagger.Provides;

@dagger.Module
public class PushHistoryModule {

    private final Context context;

    public PushHistoryModule(Context context) {
        this.context = context;
    }

    @RefreshScope
    @Provides
    public Context provideContext() {
        return context;
    }

    @RefreshScope
    @Provides
    public RefreshData provideRefreshData() {
        // Builds RefreshData from the push-message factory method on each call, and the scope
        // annotation above keeps one per component instance.
        return RefreshData.fromPushMessageListData();
    }

    /**
     * PushHistoryRepository backs both the updatable repository and the reference counter
     * bindings, and each one resolves through that class's own binding.
     */
    @dagger.Module
    public interface Declarations {

        @Binds
        IUpdatableCardListRepository bindUpdatableRepository(PushHistoryRepository repository);

        @Binds
        IRefreshPagePresenter<Card> bindRefreshPagePresenter(PushHistoryPresenter presenter);

        @Binds
        IReferenceCounter bindRefrenceCounter(PushHistoryRepository repository);
    }
}

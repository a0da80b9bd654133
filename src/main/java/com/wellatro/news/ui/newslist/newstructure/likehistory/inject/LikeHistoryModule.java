/*
 * Supplies the root objects for the like-history graph. These are a Context passed in when the
 * module is built and a RefreshData taken from RefreshData.fromLikeMessageListData(). The nested
 * Declarations interface also maps the presenter and repository interfaces to their like-history
 * implementations.
 */
package com.wellatro.news.ui.newslist.newstructure.likehistory.inject;

import android.content.Context;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.newstructure.common.adapter.RefreshData;
import com.wellatro.news.ui.newslist.newstructure.common.data.IUpdatableCardListRepository;
import com.wellatro.news.ui.newslist.newstructure.common.data.helper.IReferenceCounter;
import com.wellatro.news.ui.newslist.newstructure.likehistory.LikeHistoryPresenter;
import com.wellatro.news.ui.newslist.newstructure.likehistory.data.LikeHistoryRepository;
import com.wellatro.thor.annotation.RefreshScope;
import com.wellatro.thor.presentation.IRefreshPagePresenter;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;

@Module
public class LikeHistoryModule {
    /**
     * The module has no no-argument constructor, so Dagger cannot create it; the caller must hand
     * in an instance when the component is built.
     */
    private final Context context;

    public LikeHistoryModule(Context context) {
        this.context = context;
    }

    @Module
    public interface Declarations {
        @Binds
        IRefreshPagePresenter<Card> bindRefreshPagePresenter(LikeHistoryPresenter presenter);

        @Binds
        IUpdatableCardListRepository bindUpdatableRepository(LikeHistoryRepository repository);

        /**
         * The same implementation class also backs IUpdatableCardListRepository above, so both
         * interfaces resolve to LikeHistoryRepository.
         */
        @Binds
        IReferenceCounter bindRefrenceCounter(LikeHistoryRepository repository);
    }

    @RefreshScope
    @Provides
    public Context provideContext() {
        // This returns the Context given to the constructor, so every request routed here receives
        // that one object.
        return context;
    }

    @RefreshScope
    @Provides
    public RefreshData provideRefreshData() {
        return RefreshData.fromLikeMessageListData();
    }
}

/*
 * Supplies the caller's Context and PushNewsListData to the component, derives RefreshData from
 * that data, and creates the repository helper. The nested Declarations interface maps the list
 * presenter and the repository onto the interfaces other classes request. Every provide method is
 * RefreshScope, so a component builds each value once and shares it.
 */
package com.wellatro.news.ui.newslist.newstructure.pushnews.inject;

import android.content.Context;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.newstructure.common.adapter.RefreshData;
import com.wellatro.news.ui.newslist.newstructure.common.data.IUpdatableCardListRepository;
import com.wellatro.news.ui.newslist.newstructure.common.data.helper.GenericCardRepositoryHelper;
import com.wellatro.news.ui.newslist.newstructure.common.data.helper.IReferenceCounter;
import com.wellatro.news.ui.newslist.newstructure.pushnews.data.PushNewsListRepository;
import com.wellatro.news.ui.newslist.newstructure.pushnews.presentation.PushNewsListData;
import com.wellatro.news.ui.newslist.newstructure.pushnews.presentation.PushNewsListPresenter;
import com.wellatro.thor.annotation.RefreshScope;
import com.wellatro.thor.presentation.IRefreshPagePresenter;

import dagger.Binds;
import dagger.Provides;

@dagger.Module
public class PushNewsListModule {
    /**
     * Both fields are set only by the constructor and returned unchanged, which is why the
     * component builder refuses to build without this module.
     */
    private final Context context;
    private final PushNewsListData data;

    public PushNewsListModule(Context context, PushNewsListData data) {
        this.context = context;
        this.data = data;
    }

    @RefreshScope
    @Provides
    public Context provideContext() {
        return context;
    }

    @RefreshScope
    @Provides
    public GenericCardRepositoryHelper provideGenericRepositoryHelper() {
        // Returns a new helper on every call; one shared helper per component comes from the
        // scope, not from this method.
        return new GenericCardRepositoryHelper();
    }

    @RefreshScope
    @Provides
    public PushNewsListData providePushNewsListData() {
        return data;
    }

    @RefreshScope
    @Provides
    public RefreshData provideRefreshData() {
        // Converts the data anew on each call; because of the scope, the component calls this once
        // and all consumers share that one RefreshData.
        return RefreshData.fromPushNewsListData(data);
    }

    @dagger.Module
    public interface Declarations {
        @Binds
        IRefreshPagePresenter<Card> bindRefreshPagePresenter(PushNewsListPresenter presenter);

        /**
         * One PushNewsListRepository serves both as the reference counter and as the updatable
         * card list repository.
         */
        @Binds
        IReferenceCounter bindRefrenceCounter(PushNewsListRepository repository);

        @Binds
        IUpdatableCardListRepository bindUpdatableRepository(PushNewsListRepository repository);
    }
}

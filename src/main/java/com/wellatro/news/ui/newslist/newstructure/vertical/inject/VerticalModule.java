/*
 * Supplies the vertical screen's per-component values: the Context and VerticalData passed to the
 * constructor, a new GenericCardRepositoryHelper, and RefreshData derived from VerticalData. Each
 * is under RefreshScope, so a component builds it once.
 */
package com.wellatro.news.ui.newslist.newstructure.vertical.inject;

import android.content.Context;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.newstructure.common.adapter.RefreshData;
import com.wellatro.news.ui.newslist.newstructure.common.data.IUpdatableCardListRepository;
import com.wellatro.news.ui.newslist.newstructure.common.data.helper.GenericCardRepositoryHelper;
import com.wellatro.news.ui.newslist.newstructure.common.data.helper.IReferenceCounter;
import com.wellatro.news.ui.newslist.newstructure.vertical.data.VerticalRepository;
import com.wellatro.news.ui.newslist.newstructure.vertical.presentation.VerticalData;
import com.wellatro.news.ui.newslist.newstructure.vertical.presentation.VerticalPresenter;
import com.wellatro.thor.annotation.RefreshScope;
import com.wellatro.thor.presentation.IRefreshPagePresenter;

import dagger.Binds;
import dagger.Provides;

@dagger.Module
public class VerticalModule {
    private final Context context;

    private final VerticalData verticalData;

    /**
     * Neither argument is checked here; a null surfaces as a NullPointerException from the
     * matching factory's checkNotNull on the first get.
     */
    public VerticalModule(Context context, VerticalData verticalData) {
        this.context = context;
        this.verticalData = verticalData;
    }

    @RefreshScope
    @Provides
    public Context provideContext() {
        return context;
    }

    @RefreshScope
    @Provides
    public GenericCardRepositoryHelper provideGenericRepositoryHelper() {
        return new GenericCardRepositoryHelper();
    }

    @RefreshScope
    @Provides
    public RefreshData provideRefreshData() {
        return RefreshData.fromVerticalData(verticalData);
    }

    @RefreshScope
    @Provides
    public VerticalData provideVerticalData() {
        return verticalData;
    }

    /**
     * These binds make requests for IReferenceCounter or IUpdatableCardListRepository resolve to
     * the scoped VerticalRepository, and IRefreshPagePresenter<Card> to VerticalPresenter, so they
     * reuse those instances instead of building new ones.
     */
    @dagger.Module
    public interface CommonDeclarations {
        @Binds
        IReferenceCounter bindReferenceCounter(VerticalRepository repository);

        @Binds
        IUpdatableCardListRepository bindUpdatableRepository(VerticalRepository repository);

        @Binds
        IRefreshPagePresenter<Card> bindRefreshPagePresenter(VerticalPresenter presenter);
    }
}

/*
 * Supplies the FM content list graph with a Context, a fromId string and a RefreshData built from
 * the unique id, all fixed at construction. Declarations binds the reference-counter interface to
 * FMContentRepository and the refresh presenter interface to FMContentListPresenter. The
 * subcomponent builder must receive an instance, because the constructor takes arguments.
 */
package com.wellatro.news.ui.newslist.newstructure.fm.inject;

import android.content.Context;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.newstructure.common.adapter.RefreshData;
import com.wellatro.news.ui.newslist.newstructure.common.data.helper.IReferenceCounter;
import com.wellatro.news.ui.newslist.newstructure.fm.data.FMContentRepository;
import com.wellatro.news.ui.newslist.newstructure.fm.presentation.FMContentListPresenter;
import com.wellatro.thor.annotation.RefreshScope;
import com.wellatro.thor.presentation.IRefreshPagePresenter;

import dagger.Binds;
import dagger.Provides;

@dagger.Module
public class FMContentListModule {
    private final Context context;
    /**
     * Exposed below as the graph's only plain String binding.
     */
    private final String fromId;
    private final String uniqueId;

    public FMContentListModule(Context context, String fromId, String uniqueId) {
        this.context = context;
        this.fromId = fromId;
        this.uniqueId = uniqueId;
    }

    @Provides
    @RefreshScope
    public Context provideContext() {
        return context;
    }

    @Provides
    @RefreshScope
    public String provideFromId() {
        // The String has no qualifier, so any unqualified String dependency in this component
        // resolves to fromId.
        return fromId;
    }

    @Provides
    @RefreshScope
    public RefreshData provideRefreshData() {
        // Uses uniqueId, not fromId, as the key for the empty RefreshData.
        return RefreshData.emptyData(uniqueId);
    }

    @dagger.Module
    public interface Declarations {
        @Binds
        IReferenceCounter bindReferenceCounter(FMContentRepository repository);

        @Binds
        IRefreshPagePresenter<Card> bindRefreshPagePresenter(FMContentListPresenter presenter);
    }
}

/*
 * Supplies the FM station graph with three things fixed at construction: a Context, a
 * GetStationsData instance and a RefreshData derived from the unique id. Declarations routes the
 * reference-counter interface to FMStationRepository and the refresh presenter interface to
 * FMStationPresenter. Since the constructor takes these arguments, an instance must be handed to
 * the subcomponent when it is created.
 */
package com.wellatro.news.ui.newslist.newstructure.fm.inject;

import android.content.Context;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.newstructure.common.adapter.RefreshData;
import com.wellatro.news.ui.newslist.newstructure.common.data.helper.IReferenceCounter;
import com.wellatro.news.ui.newslist.newstructure.fm.data.FMStationRepository;
import com.wellatro.news.ui.newslist.newstructure.fm.presentation.FMStationPresenter;
import com.wellatro.news.ui.newslist.newstructure.fm.presentation.GetStationsData;
import com.wellatro.thor.annotation.RefreshScope;
import com.wellatro.thor.presentation.IRefreshPagePresenter;

import dagger.Binds;
import dagger.Provides;

@dagger.Module
public class FMStationModule {
    private final Context context;
    /**
     * Held as given and returned by provideData as the graph's single GetStationsData.
     */
    private final GetStationsData data;
    private final String uniqueId;

    public FMStationModule(Context context, GetStationsData data, String uniqueId) {
        this.context = context;
        this.data = data;
        this.uniqueId = uniqueId;
    }

    @Provides
    @RefreshScope
    public Context provideContext() {
        return context;
    }

    @Provides
    @RefreshScope
    public GetStationsData provideData() {
        // The same object passed to the constructor is returned on every call, so the graph shares
        // the caller's instance instead of building one.
        return data;
    }

    @Provides
    @RefreshScope
    public RefreshData provideRefreshData() {
        // A RefreshData built from uniqueId with emptyData; @RefreshScope keeps a single instance
        // per component.
        return RefreshData.emptyData(uniqueId);
    }

    @dagger.Module
    public interface Declarations {
        @Binds
        IReferenceCounter bindReferenceCounter(FMStationRepository repository);

        @Binds
        IRefreshPagePresenter<Card> bindRefreshPagePresenter(FMStationPresenter presenter);
    }
}

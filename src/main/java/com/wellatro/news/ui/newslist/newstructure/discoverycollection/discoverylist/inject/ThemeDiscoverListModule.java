/*
 * Supplies the three values given to this module's constructor: the Context, the
 * GetThemeDiscoverListData and a RefreshData built from the unique id. The nested Declarations
 * interface binds the presenter and reference-counter interfaces to their concrete types.
 */
package com.wellatro.news.ui.newslist.newstructure.discoverycollection.discoverylist.inject;

import android.content.Context;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.newstructure.common.adapter.RefreshData;
import com.wellatro.news.ui.newslist.newstructure.common.data.helper.IReferenceCounter;
import com.wellatro.news.ui.newslist.newstructure.discoverycollection.discoverylist.data.ThemeDiscoverListItemRepository;
import com.wellatro.news.ui.newslist.newstructure.discoverycollection.discoverylist.presentation.GetThemeDiscoverListData;
import com.wellatro.news.ui.newslist.newstructure.discoverycollection.discoverylist.presentation.ThemeDiscoverListPresenter;
import com.wellatro.thor.annotation.RefreshScope;
import com.wellatro.thor.presentation.IRefreshPagePresenter;

import dagger.Binds;
import dagger.Provides;

@dagger.Module
public class ThemeDiscoverListModule {
    /**
     * These three fields are held exactly as passed in. Null is not checked here, but the matching
     * factories reject a null return.
     */
    private final Context context;
    private final GetThemeDiscoverListData data;
    private final String uniqueId;

    public ThemeDiscoverListModule(Context context, GetThemeDiscoverListData data, String uniqueId) {
        this.context = context;
        this.data = data;
        this.uniqueId = uniqueId;
    }

    @RefreshScope
    @Provides
    public Context provideContext() {
        return this.context;
    }

    @RefreshScope
    @Provides
    public GetThemeDiscoverListData provideData() {
        return this.data;
    }

    /**
     * Creates a new empty RefreshData keyed by uniqueId on every call. The same uniqueId therefore
     * produces separate but equally keyed objects.
     */
    @RefreshScope
    @Provides
    public RefreshData provideRefreshData() {
        return RefreshData.emptyData(this.uniqueId);
    }

    /**
     * Any request for IRefreshPagePresenter<Card> receives ThemeDiscoverListPresenter. Any request
     * for IReferenceCounter receives ThemeDiscoverListItemRepository, the same type the update use
     * case takes.
     */
    @dagger.Module
    public interface Declarations {
        @Binds
        IRefreshPagePresenter<Card> bindRefreshPagePresenter(ThemeDiscoverListPresenter presenter);

        @Binds
        IReferenceCounter bindReferenceCounter(ThemeDiscoverListItemRepository repository);
    }

}

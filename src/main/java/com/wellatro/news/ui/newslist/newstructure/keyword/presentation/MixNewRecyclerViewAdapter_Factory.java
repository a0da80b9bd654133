/*
 * Dagger Factory for MixNewRecyclerViewAdapter that combines constructor injection with a later
 * presenter injection. Each get call constructs a new adapter from the related-data and
 * advertisement-report providers, then sets its presenter through
 * NewRecyclerViewAdapter_MembersInjector. The adapter is complete only after both steps.
 */
package com.wellatro.news.ui.newslist.newstructure.keyword.presentation;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.cardWidgets.viewholder.ActionHelperRelatedData;
import com.wellatro.news.ui.newslist.cardWidgets.viewholder.AdvertisementReport;
import com.wellatro.news.ui.newslist.cardWidgets.viewholder.NewRecyclerViewAdapter_MembersInjector;
import com.wellatro.thor.presentation.IRefreshPagePresenter;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class MixNewRecyclerViewAdapter_Factory implements Factory<MixNewRecyclerViewAdapter> {
    private final Provider<AdvertisementReport> advertisementReportProvider;
    private final Provider<IRefreshPagePresenter<Card>> presenterProvider;
    private final Provider<ActionHelperRelatedData> relatedDataProvider;

    /**
     * The presenter provider serves only the member-injection step, not the constructor.
     */
    public MixNewRecyclerViewAdapter_Factory(Provider<ActionHelperRelatedData> provider, Provider<AdvertisementReport> provider2, Provider<IRefreshPagePresenter<Card>> provider3) {
        this.relatedDataProvider = provider;
        this.advertisementReportProvider = provider2;
        this.presenterProvider = provider3;
    }

    public static MixNewRecyclerViewAdapter_Factory create(Provider<ActionHelperRelatedData> provider, Provider<AdvertisementReport> provider2, Provider<IRefreshPagePresenter<Card>> provider3) {
        return new MixNewRecyclerViewAdapter_Factory(provider, provider2, provider3);
    }

    /**
     * Only constructs the adapter and does not set its presenter. A caller using this path has to
     * inject the presenter separately, for example through
     * MixNewRecyclerViewAdapter_MembersInjector.
     */
    public static MixNewRecyclerViewAdapter newMixNewRecyclerViewAdapter(ActionHelperRelatedData actionHelperRelatedData, AdvertisementReport advertisementReport) {
        return new MixNewRecyclerViewAdapter(actionHelperRelatedData, advertisementReport);
    }

    public static MixNewRecyclerViewAdapter provideInstance(Provider<ActionHelperRelatedData> provider, Provider<AdvertisementReport> provider2, Provider<IRefreshPagePresenter<Card>> provider3) {
        MixNewRecyclerViewAdapter mixNewRecyclerViewAdapter = new MixNewRecyclerViewAdapter(provider.get(), provider2.get());
        // Runs after construction because the presenter is set through injectSetPresenter rather
        // than passed to the constructor.
        NewRecyclerViewAdapter_MembersInjector.injectSetPresenter(mixNewRecyclerViewAdapter, provider3.get());
        return mixNewRecyclerViewAdapter;
    }

    @Override // unnamed.Factory, unnamed.Provider
    public MixNewRecyclerViewAdapter get() {
        return provideInstance(this.relatedDataProvider, this.advertisementReportProvider, this.presenterProvider);
    }
}

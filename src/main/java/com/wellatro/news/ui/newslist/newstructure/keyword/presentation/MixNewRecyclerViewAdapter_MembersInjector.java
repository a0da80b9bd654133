/*
 * Sets the refresh-page presenter on an adapter that is already constructed, by delegating to the
 * NewRecyclerViewAdapter injector, and reads the provider anew on every injectMembers call.
 */
package com.wellatro.news.ui.newslist.newstructure.keyword.presentation;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.cardWidgets.viewholder.NewRecyclerViewAdapter_MembersInjector;
import com.wellatro.thor.presentation.IRefreshPagePresenter;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class MixNewRecyclerViewAdapter_MembersInjector implements MembersInjector<MixNewRecyclerViewAdapter> {
    private final Provider<IRefreshPagePresenter<Card>> presenterProvider;

    public MixNewRecyclerViewAdapter_MembersInjector(Provider<IRefreshPagePresenter<Card>> provider) {
        this.presenterProvider = provider;
    }

    public static MembersInjector<MixNewRecyclerViewAdapter> create(Provider<IRefreshPagePresenter<Card>> provider) {
        return new MixNewRecyclerViewAdapter_MembersInjector(provider);
    }

    @Override // unnamed.MembersInjector
    public void injectMembers(MixNewRecyclerViewAdapter mixNewRecyclerViewAdapter) {
        // Delegates to the NewRecyclerViewAdapter injector, so this adapter's presenter is set the
        // same way as for any NewRecyclerViewAdapter.
        NewRecyclerViewAdapter_MembersInjector.injectSetPresenter(mixNewRecyclerViewAdapter, this.presenterProvider.get());
    }
}

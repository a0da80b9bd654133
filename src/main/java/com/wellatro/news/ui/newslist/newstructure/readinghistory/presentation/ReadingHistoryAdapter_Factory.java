/*
 * Creates ReadingHistoryAdapter instances for Dagger from a provider of
 * ReadingHistoryCardActionHelper. It does so through get, or through the static
 * newReadingHistoryAdapter when a helper is already in hand.
 */
package com.wellatro.news.ui.newslist.newstructure.readinghistory.presentation;

import com.wellatro.news.ui.newslist.newstructure.readinghistory.presentation.viewholder.ReadingHistoryCardActionHelper;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ReadingHistoryAdapter_Factory
        implements Factory<ReadingHistoryAdapter> {

    /**
     * Queried anew each time an adapter is built, not once when the factory is constructed.
     */
    private final Provider<ReadingHistoryCardActionHelper> actionHelperProvider;

    public ReadingHistoryAdapter_Factory(Provider<ReadingHistoryCardActionHelper> actionHelperProvider) {
        this.actionHelperProvider = actionHelperProvider;
    }

    @Override
    public ReadingHistoryAdapter get() {
        return provideInstance(actionHelperProvider);
    }

    public static ReadingHistoryAdapter provideInstance(Provider<ReadingHistoryCardActionHelper> actionHelperProvider) {
        // Each call asks the provider for a helper, so every adapter built here gets whatever
        // helper the provider returns at that moment.
        return new ReadingHistoryAdapter(actionHelperProvider.get());
    }

    public static ReadingHistoryAdapter_Factory create(Provider<ReadingHistoryCardActionHelper> actionHelperProvider) {
        return new ReadingHistoryAdapter_Factory(actionHelperProvider);
    }

    public static ReadingHistoryAdapter newReadingHistoryAdapter(ReadingHistoryCardActionHelper actionHelper) {
        return new ReadingHistoryAdapter(actionHelper);
    }
}

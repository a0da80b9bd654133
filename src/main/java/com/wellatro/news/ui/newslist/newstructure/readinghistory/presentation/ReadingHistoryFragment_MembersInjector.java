/*
 * Fills the three @Inject fields of ReadingHistoryFragment from Dagger providers. injectMembers
 * asks each provider once, in the order presenter, adapter, list view. It writes each result
 * straight into the matching field through the static inject helpers. Because the fields are
 * assigned directly from this class, they must stay accessible and non-final for it to compile.
 */
package com.wellatro.news.ui.newslist.newstructure.readinghistory.presentation;

import com.wellatro.news.ui.newslist.newstructure.common.adapter.INewsAdapter;
import com.wellatro.news.ui.newslist.newstructure.common.list.INewsListV2;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class ReadingHistoryFragment_MembersInjector
        implements MembersInjector<ReadingHistoryFragment> {

    /**
     * One provider per injected field, in the same order as the fragment declares them.
     */
    private final Provider<ReadingHistoryPresenter> readingHistoryPresenterProvider;
    private final Provider<INewsAdapter> readingHistoryAdapterProvider;
    private final Provider<INewsListV2> recyclerViewProvider;

    public ReadingHistoryFragment_MembersInjector(
            Provider<ReadingHistoryPresenter> readingHistoryPresenterProvider,
            Provider<INewsAdapter> readingHistoryAdapterProvider,
            Provider<INewsListV2> recyclerViewProvider) {
        this.readingHistoryPresenterProvider = readingHistoryPresenterProvider;
        this.readingHistoryAdapterProvider = readingHistoryAdapterProvider;
        this.recyclerViewProvider = recyclerViewProvider;
    }

    @Override
    public void injectMembers(ReadingHistoryFragment instance) {
        // The providers are called one after another, so if one throws, the fields after it stay
        // unset.
        injectReadingHistoryPresenter(instance, readingHistoryPresenterProvider.get());
        injectReadingHistoryAdapter(instance, readingHistoryAdapterProvider.get());
        injectRecyclerView(instance, recyclerViewProvider.get());
    }

    public static MembersInjector<ReadingHistoryFragment> create(
            Provider<ReadingHistoryPresenter> readingHistoryPresenterProvider,
            Provider<INewsAdapter> readingHistoryAdapterProvider,
            Provider<INewsListV2> recyclerViewProvider) {
        return new ReadingHistoryFragment_MembersInjector(
                readingHistoryPresenterProvider, readingHistoryAdapterProvider, recyclerViewProvider);
    }

    /**
     * Plain assignment with no null check; whatever the provider returned, including null, is
     * stored as is.
     */
    public static void injectReadingHistoryPresenter(
            ReadingHistoryFragment instance, ReadingHistoryPresenter readingHistoryPresenter) {
        instance.readingHistoryPresenter = readingHistoryPresenter;
    }

    public static void injectReadingHistoryAdapter(
            ReadingHistoryFragment instance, INewsAdapter readingHistoryAdapter) {
        instance.readingHistoryAdapter = readingHistoryAdapter;
    }

    /**
     * Stores the list view that the fragment later returns from createRefreshList.
     */
    public static void injectRecyclerView(ReadingHistoryFragment instance, INewsListV2 recyclerView) {
        instance.recyclerView = recyclerView;
    }
}

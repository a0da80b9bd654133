/*
 * Dagger factory that builds XimaDetailShowsPresenter from three providers: the refresh presenter,
 * the document id and the start position.
 */
package com.wellatro.news.ui.newslist.newstructure.xima.albumdetail.shows.presentation;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class XimaDetailShowsPresenter_Factory
        implements Factory<XimaDetailShowsPresenter> {
    private final Provider<XimaDetailShowsRefreshPresenter> refreshPresenterProvider;
    private final Provider<String> docIdProvider;
    private final Provider<Integer> startProvider;

    public XimaDetailShowsPresenter_Factory(
            Provider<XimaDetailShowsRefreshPresenter> refreshPresenterProvider,
            Provider<String> docIdProvider,
            Provider<Integer> startProvider) {



        this.refreshPresenterProvider = refreshPresenterProvider;
        this.docIdProvider = docIdProvider;
        this.startProvider = startProvider;
    }

    /**
     * Each call builds a new presenter and reads each provider once, in constructor order.
     */
    @Override
    public XimaDetailShowsPresenter get() {
        return provideInstance(
                refreshPresenterProvider,
                docIdProvider,
                startProvider);
    }

    /**
     * Static, so a presenter can be built from providers without a factory instance; if
     * startProvider yields null, unboxing the Integer to int throws a NullPointerException.
     */
    public static com.wellatro.news.ui.newslist.newstructure.xima.albumdetail.shows.presentation.XimaDetailShowsPresenter
    provideInstance(Provider<XimaDetailShowsRefreshPresenter> refreshPresenterProvider,
                    Provider<String> docIdProvider,
                    Provider<Integer> startProvider) {
        return new com.wellatro.news.ui.newslist.newstructure.xima.albumdetail.shows.presentation.XimaDetailShowsPresenter(
                refreshPresenterProvider.get(),
                docIdProvider.get(),
                startProvider.get()
        );
    }

    /**
     * Takes ready values instead of providers, for callers that already hold them.
     */
    public static com.wellatro.news.ui.newslist.newstructure.xima.albumdetail.shows.presentation.XimaDetailShowsPresenter
    newXimaDetailShowsPresenter(
            XimaDetailShowsRefreshPresenter refreshPresenter,
            String docId,
            int start) {
        return new com.wellatro.news.ui.newslist.newstructure.xima.albumdetail.shows.presentation.XimaDetailShowsPresenter(
                refreshPresenter,
                docId,
                start);
    }

    /**
     * Only wraps the providers; nothing is read from them until get is called.
     */
    public static XimaDetailShowsPresenter_Factory create(
            Provider<XimaDetailShowsRefreshPresenter> refreshPresenterProvider,
            Provider<String> docIdProvider,
            Provider<Integer> startProvider) {
        return new XimaDetailShowsPresenter_Factory(
                refreshPresenterProvider,
                docIdProvider,
                startProvider);
    }
}

/*
 * Builds XimaHistoryPresenter instances from a provider of the refresh presenter;
 * newXimaHistoryPresenter takes a ready refresh presenter instead.
 */
package com.wellatro.news.ui.newslist.newstructure.xima.myfm.history.presentation;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class XimaHistoryPresenter_Factory implements Factory<XimaHistoryPresenter> {

    private final Provider<XimaHistoryRefreshPresenter> refreshPresenterProvider;

    public XimaHistoryPresenter_Factory(Provider<XimaHistoryRefreshPresenter> refreshPresenterProvider) {
        this.refreshPresenterProvider = refreshPresenterProvider;
    }

    @Override
    public XimaHistoryPresenter get() {
        return provideInstance(refreshPresenterProvider);
    }

    /**
     * Fetches the refresh presenter at call time, and each call builds a new page presenter. The
     * component's DoubleCheck wrapper is what keeps one per component.
     */
    public static XimaHistoryPresenter provideInstance(Provider<XimaHistoryRefreshPresenter> presenterProvider) {
        return new XimaHistoryPresenter(presenterProvider.get());
    }

    public static XimaHistoryPresenter_Factory create(Provider<XimaHistoryRefreshPresenter> refreshPresenterProvider) {
        return new XimaHistoryPresenter_Factory(refreshPresenterProvider);
    }

    public static XimaHistoryPresenter newXimaHistoryPresenter(XimaHistoryRefreshPresenter refreshPresenter) {
        return new XimaHistoryPresenter(refreshPresenter);
    }
}

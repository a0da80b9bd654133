/*
 * Builds EmptyViewWithRecommendChannelsView instances for injection, creating a new view from the
 * provided Context on every get() call. create wraps a Context provider, and
 * newEmptyViewWithRecommendChannelsView builds a view straight from a Context. Each new view still
 * needs setPresenter before show can start a fetch.
 */
package com.wellatro.news.ui.newslist.newstructure.channel.common.refreshcomponent.empty;

import android.content.Context;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class EmptyViewWithRecommendChannelsView_Factory implements Factory<EmptyViewWithRecommendChannelsView> {
    private final Provider<Context> contextProvider;

    public EmptyViewWithRecommendChannelsView_Factory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public EmptyViewWithRecommendChannelsView get() {
        return provideInstance(contextProvider);
    }

    public static EmptyViewWithRecommendChannelsView_Factory create(Provider<Context> contextProvider) {
        return new EmptyViewWithRecommendChannelsView_Factory(contextProvider);
    }

    public static EmptyViewWithRecommendChannelsView provideInstance(Provider<Context> contextProvider) {
        return new EmptyViewWithRecommendChannelsView(contextProvider.get());
    }

    public static EmptyViewWithRecommendChannelsView newEmptyViewWithRecommendChannelsView(Context context) {
        return new EmptyViewWithRecommendChannelsView(context);
    }
}

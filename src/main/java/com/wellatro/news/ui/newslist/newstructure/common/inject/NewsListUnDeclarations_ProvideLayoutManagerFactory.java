/*
 * Supplies the layout manager by taking a Context from the stored provider and calling
 * NewsListUnDeclarations.provideLayoutManager. create() wraps a provider in a new factory, and
 * every get() repeats the lookup and builds a new manager.
 */
package com.wellatro.news.ui.newslist.newstructure.common.inject;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class NewsListUnDeclarations_ProvideLayoutManagerFactory
        implements Factory<RecyclerView.LayoutManager> {
    private final Provider<Context> contextProvider;

    public NewsListUnDeclarations_ProvideLayoutManagerFactory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    public static NewsListUnDeclarations_ProvideLayoutManagerFactory create(
            Provider<Context> contextProvider) {
        return new NewsListUnDeclarations_ProvideLayoutManagerFactory(contextProvider);
    }

    public static RecyclerView.LayoutManager proxyProvideLayoutManager(Context context) {
        // Unlike the animator and decoration paths, this provider is not @Nullable. A null result
        // therefore throws a NullPointerException with the given message here instead of reaching
        // the RecyclerView.
        return Preconditions.checkNotNull(
                NewsListUnDeclarations.provideLayoutManager(context),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public RecyclerView.LayoutManager get() {
        return provideInstance(contextProvider);
    }

    public static RecyclerView.LayoutManager provideInstance(Provider<Context> contextProvider) {
        return proxyProvideLayoutManager(contextProvider.get());
    }
}

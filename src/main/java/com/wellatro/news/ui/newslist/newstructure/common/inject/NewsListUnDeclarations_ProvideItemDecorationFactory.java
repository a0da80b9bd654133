/*
 * Supplies the item decoration by taking a Context from the stored provider and passing it to
 * NewsListUnDeclarations.provideItemDecoration. create() wraps each provider in a new factory, and
 * every get() repeats the lookup and the call.
 */
package com.wellatro.news.ui.newslist.newstructure.common.inject;

import android.content.Context;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class NewsListUnDeclarations_ProvideItemDecorationFactory
        implements Factory<RecyclerView.ItemDecoration> {
    private final Provider<Context> contextProvider;

    public NewsListUnDeclarations_ProvideItemDecorationFactory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    public static NewsListUnDeclarations_ProvideItemDecorationFactory create(
            Provider<Context> contextProvider) {
        return new NewsListUnDeclarations_ProvideItemDecorationFactory(contextProvider);
    }

    @Nullable
    public static RecyclerView.ItemDecoration proxyProvideItemDecoration(Context context) {
        return NewsListUnDeclarations.provideItemDecoration(context);
    }

    @Override
    @Nullable
    public RecyclerView.ItemDecoration get() {
        return provideInstance(contextProvider);
    }

    @Nullable
    public static RecyclerView.ItemDecoration provideInstance(Provider<Context> contextProvider) {
        // The Context is fetched on every call. The result passes through unchecked because the
        // method is @Nullable; with the module shown it is always null.
        return proxyProvideItemDecoration(contextProvider.get());
    }
}

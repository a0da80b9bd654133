/*
 * Dagger factory for XimalayaPlayListAdapter. get delegates to provideInstance, which resolves the
 * Context provider and calls the injected constructor. newXimalayaPlayListAdapter takes a context
 * already in hand, and create wraps the provider in a new factory.
 */
package com.wellatro.news.ui.newslist.newstructure.xima.playerlist.presentation;

import android.content.Context;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class XimalayaPlayListAdapter_Factory implements Factory<XimalayaPlayListAdapter> {
    private final Provider<Context> contextProvider;

    public XimalayaPlayListAdapter_Factory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public XimalayaPlayListAdapter get() {
        return provideInstance(contextProvider);
    }

    public static XimalayaPlayListAdapter_Factory create(Provider<Context> contextProvider) {
        return new XimalayaPlayListAdapter_Factory(contextProvider);
    }

    public static XimalayaPlayListAdapter newXimalayaPlayListAdapter(Context context) {
        return new XimalayaPlayListAdapter(context);
    }

    public static XimalayaPlayListAdapter provideInstance(Provider<Context> contextProvider) {
        // The context is fetched from the provider on each call.
        return new XimalayaPlayListAdapter(contextProvider.get());
    }
}

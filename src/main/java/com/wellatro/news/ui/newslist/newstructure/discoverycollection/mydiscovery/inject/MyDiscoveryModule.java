/*
 * Provides the Context given at construction to components in the refresh scope.
 */
package com.wellatro.news.ui.newslist.newstructure.discoverycollection.mydiscovery.inject;

import android.content.Context;

import com.wellatro.thor.annotation.RefreshScope;

import dagger.Provides;

@dagger.Module
public class MyDiscoveryModule {

    private final Context context;

    public MyDiscoveryModule(Context context) {
        this.context = context;
    }

    /**
     * Returns the same Context object on every call.
     */
    @RefreshScope
    @Provides
    public Context provideContext() {
        return context;
    }
}

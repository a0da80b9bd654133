/*
 * Feeds the category page's graph the one context passed to the constructor; provideContext
 * returns that stored reference on every call.
 */
package com.wellatro.news.ui.newslist.newstructure.xima.category.all.inject;

import android.content.Context;

import com.wellatro.thor.annotation.RefreshScope;

import dagger.Module;
import dagger.Provides;

/**
 * Supplies the fragment's context to the category page.
 */
@Module
public class XimaCategoryAllModule {

    private final Context context;

    public XimaCategoryAllModule(Context context) {
        this.context = context;
    }

    @RefreshScope
    @Provides
    public Context provideContext() {
        return context;
    }
}

/*
 * Hands a Dagger graph the two objects given to its constructor. Both provider methods return
 * those same stored instances on every call, so each injection sees the same context and
 * navigation data.
 */
package com.wellatro.news.ui.newslist.newstructure.navigation.inject;

import android.content.Context;

import com.wellatro.news.ui.newslist.newstructure.navigation.presentation.VerticalNavigationData;
import com.wellatro.thor.annotation.RefreshScope;

import dagger.Provides;

/**
 * Supplies the context and the navigation data that the vertical navigation screen was opened with.
 */
@dagger.Module
public class VerticalNavigationModule {
    private final Context context;
    private final VerticalNavigationData verticalNavigationData;

    public VerticalNavigationModule(Context context, VerticalNavigationData verticalNavigationData) {
        this.context = context;
        this.verticalNavigationData = verticalNavigationData;
    }

    /**
     * The context is whatever the caller passed, activity or application, and is returned as is.
     */
    @RefreshScope
    @Provides
    public Context provideContext() {
        return context;
    }

    @RefreshScope
    @Provides
    public VerticalNavigationData provideVerticalNavigationData() {
        return verticalNavigationData;
    }
}

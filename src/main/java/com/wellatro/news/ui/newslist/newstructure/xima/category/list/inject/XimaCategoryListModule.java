/*
 * Supplies the screen's Context and category id to the component. Both are fixed at construction
 * and returned unchanged. Neither may be null, because the provider factories reject null results.
 */
package com.wellatro.news.ui.newslist.newstructure.xima.category.list.inject;

import android.content.Context;

import com.wellatro.thor.annotation.RefreshScope;

import dagger.Module;
import dagger.Provides;

@Module
public class XimaCategoryListModule {

    private Context context;

    private String categoryId;

    public XimaCategoryListModule(Context context, String categoryId) {
        this.context = context;

        this.categoryId = categoryId;

    }

    @RefreshScope
    @Provides
    public Context provideContext() {
        return context;
    }

    @RefreshScope
    @Provides
    public String provideCategoryId() {
        return categoryId;
    }
}

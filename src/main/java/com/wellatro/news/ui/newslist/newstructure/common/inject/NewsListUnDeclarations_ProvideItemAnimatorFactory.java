/*
 * Hands out the item animator through one shared factory instance. get(), provideInstance() and
 * the proxy all end in a call to provideItemAnimator(), so each get() builds a new animator.
 */
package com.wellatro.news.ui.newslist.newstructure.common.inject;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import dagger.internal.Factory;

public final class NewsListUnDeclarations_ProvideItemAnimatorFactory
        implements Factory<RecyclerView.ItemAnimator> {
    /**
     * The factory holds no state, so this one instance serves every caller of create().
     */
    private static final NewsListUnDeclarations_ProvideItemAnimatorFactory INSTANCE =
            new NewsListUnDeclarations_ProvideItemAnimatorFactory();

    public static NewsListUnDeclarations_ProvideItemAnimatorFactory create() {
        return INSTANCE;
    }

    @Nullable
    public static RecyclerView.ItemAnimator proxyProvideItemAnimator() {
        return NewsListUnDeclarations.provideItemAnimator();
    }

    @Override
    @Nullable
    public RecyclerView.ItemAnimator get() {
        return provideInstance();
    }

    @Nullable
    public static RecyclerView.ItemAnimator provideInstance() {
        return proxyProvideItemAnimator();
    }
}

/*
 * Adapts LikeHistoryModule.provideContext() to Dagger's Factory interface. get() goes through
 * provideInstance to proxyProvideContext, which calls the module and passes the result to
 * NonNullChecker.checkNotNull with a message about non-@Nullable @Provides methods.
 */
package com.wellatro.news.ui.newslist.newstructure.likehistory.inject;

import android.content.Context;

import dagger.internal.Factory;
import unnamed.NonNullChecker;

public final class LikeHistoryModule_ProvideContextFactory implements Factory<Context> {
    private final LikeHistoryModule module;

    public LikeHistoryModule_ProvideContextFactory(LikeHistoryModule module) {
        this.module = module;
    }

    @Override
    public Context get() {
        return provideInstance(module);
    }

    public static Context provideInstance(LikeHistoryModule module) {
        return proxyProvideContext(module);
    }

    /**
     * The factory only stores the module; the Context is read when get() runs.
     */
    public static LikeHistoryModule_ProvideContextFactory create(LikeHistoryModule module) {
        return new LikeHistoryModule_ProvideContextFactory(module);
    }

    public static Context proxyProvideContext(LikeHistoryModule instance) {
        return NonNullChecker.checkNotNull(instance.provideContext(), "Cannot return null from a non-@Nullable @Provides method");
    }
}

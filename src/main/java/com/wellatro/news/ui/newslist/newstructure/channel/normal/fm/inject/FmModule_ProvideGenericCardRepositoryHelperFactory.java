/*
 * Supplies GenericCardRepositoryHelper objects from FmModule to the component. create returns the
 * one static INSTANCE, since the factory has no fields and needs no per-component state. get runs
 * through provideInstance to the proxy method, which wraps FmModule's result in a null check
 * carrying the null-return message; nothing here caches, so single-instance behaviour comes from
 * the component's DoubleCheck wrapper.
 */
package com.wellatro.news.ui.newslist.newstructure.channel.normal.fm.inject;

import com.wellatro.news.ui.newslist.newstructure.common.data.helper.GenericCardRepositoryHelper;

import dagger.internal.Factory;
import unnamed.NonNullChecker;

public final class FmModule_ProvideGenericCardRepositoryHelperFactory
implements Factory<GenericCardRepositoryHelper> {
    private static final FmModule_ProvideGenericCardRepositoryHelperFactory INSTANCE = new FmModule_ProvideGenericCardRepositoryHelperFactory();

    public static FmModule_ProvideGenericCardRepositoryHelperFactory create() {
        return INSTANCE;
    }

    public static GenericCardRepositoryHelper provideInstance() {
        return FmModule_ProvideGenericCardRepositoryHelperFactory.proxyProvideGenericCardRepositoryHelper();
    }

    public static GenericCardRepositoryHelper proxyProvideGenericCardRepositoryHelper() {
        return NonNullChecker.checkNotNullWithMessage(FmModule.provideGenericCardRepositoryHelper(), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public GenericCardRepositoryHelper get() {
        return FmModule_ProvideGenericCardRepositoryHelperFactory.provideInstance();
    }
}

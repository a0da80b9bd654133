/*
 * Supplies a GenericCardRepositoryHelper by calling the module's provide method on each get,
 * checked through NonNullChecker.checkNotNull.
 */
package com.wellatro.news.ui.newslist.newstructure.pushnews.inject;

import com.wellatro.news.ui.newslist.newstructure.common.data.helper.GenericCardRepositoryHelper;

import dagger.internal.Factory;
import unnamed.NonNullChecker;

public final class PushNewsListModule_ProvideGenericRepositoryHelperFactory implements Factory<GenericCardRepositoryHelper> {
    private final PushNewsListModule module;

    public PushNewsListModule_ProvideGenericRepositoryHelperFactory(PushNewsListModule module) {
        this.module = module;
    }

    public static PushNewsListModule_ProvideGenericRepositoryHelperFactory create(PushNewsListModule module) {
        return new PushNewsListModule_ProvideGenericRepositoryHelperFactory(module);
    }

    public static GenericCardRepositoryHelper provideInstance(PushNewsListModule module) {
        return proxyProvideGenericRepositoryHelper(module);
    }

    public static GenericCardRepositoryHelper proxyProvideGenericRepositoryHelper(PushNewsListModule instance) {
        // Because the module method constructs a new helper, every call returns a different
        // instance; for example, two get calls on one factory yield two helpers. Sharing a single
        // helper depends on the component wrapping this factory in DoubleCheck.
        return NonNullChecker.checkNotNull(instance.provideGenericRepositoryHelper(), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public GenericCardRepositoryHelper get() {
        return provideInstance(this.module);
    }
}

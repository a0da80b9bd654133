/*
 * Adapts XimaModule.provideContext to Dagger's Factory interface. get calls provideInstance, which
 * calls proxyProvideContext, and that passes the module's Context to NonNullChecker.checkNotNull
 * with a message.
 */
package com.wellatro.news.ui.newslist.newstructure.xima.playerlist.inject;

import android.content.Context;

import dagger.internal.Factory;
import unnamed.NonNullChecker;

public final class XimaModule_ProvideContextFactory implements Factory<Context> {
    private final XimaModule module;

    public XimaModule_ProvideContextFactory(XimaModule module) {
        this.module = module;
    }

    /**
     * The component wraps this factory in DoubleCheck, so it is called at most once per component.
     */
    @Override
    public Context get() {
        return provideInstance(module);
    }

    public static XimaModule_ProvideContextFactory create(XimaModule module) {
        return new XimaModule_ProvideContextFactory(module);
    }

    public static Context provideInstance(XimaModule module) {
        return proxyProvideContext(module);
    }

    public static Context proxyProvideContext(XimaModule instance) {
        return NonNullChecker.checkNotNull(instance.provideContext(), "Cannot return null from a non-@Nullable @Provides method");
    }
}

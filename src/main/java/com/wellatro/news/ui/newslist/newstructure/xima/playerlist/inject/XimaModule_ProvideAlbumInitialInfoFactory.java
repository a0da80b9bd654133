/*
 * Adapts XimaModule.provideAlbumInitialInfo to Dagger's Factory interface. get goes through
 * provideInstance to proxyProvideAlbumInitialInfo, which passes the module's value to
 * NonNullChecker.checkNotNull along with a message.
 */
package com.wellatro.news.ui.newslist.newstructure.xima.playerlist.inject;

import com.wellatro.news.ui.newslist.newstructure.xima.playerlist.presentation.AlbumInitialInfo;

import dagger.internal.Factory;
import unnamed.NonNullChecker;

public final class XimaModule_ProvideAlbumInitialInfoFactory
        implements Factory<AlbumInitialInfo> {
    private final XimaModule module;

    public XimaModule_ProvideAlbumInitialInfoFactory(XimaModule module) {
        this.module = module;
    }

    /**
     * This factory does no caching of its own; the component wraps it in DoubleCheck, so this runs
     * at most once per component.
     */
    @Override
    public AlbumInitialInfo get() {
        return provideInstance(module);
    }

    public static XimaModule_ProvideAlbumInitialInfoFactory create(XimaModule module) {
        return new XimaModule_ProvideAlbumInitialInfoFactory(module);
    }

    public static AlbumInitialInfo provideInstance(XimaModule module) {
        return proxyProvideAlbumInitialInfo(module);
    }

    public static AlbumInitialInfo proxyProvideAlbumInitialInfo(XimaModule instance) {
        return NonNullChecker.checkNotNull(instance.provideAlbumInitialInfo(), "Cannot return null from a non-@Nullable @Provides method");
    }
}

/*
 * Supplies MiguTvChannelCardActionHelper objects to Dagger. create returns one shared factory
 * holding no state, while get, provideInstance and newMiguTvChannelCardActionHelper each build a
 * fresh helper through its no-argument constructor, so no two requests share a helper.
 */
package com.wellatro.news.ui.newslist.newstructure.migutv.navi.presentation;

import dagger.internal.Factory;

public final class MiguTvChannelCardActionHelper_Factory implements Factory<MiguTvChannelCardActionHelper> {
    private static final MiguTvChannelCardActionHelper_Factory INSTANCE = new MiguTvChannelCardActionHelper_Factory();

    @Override
    public MiguTvChannelCardActionHelper get() {
        return provideInstance();
    }

    public static MiguTvChannelCardActionHelper provideInstance() {
        return new MiguTvChannelCardActionHelper();
    }

    public static MiguTvChannelCardActionHelper_Factory create() {
        return INSTANCE;
    }

    public static MiguTvChannelCardActionHelper newMiguTvChannelCardActionHelper() {
        return new MiguTvChannelCardActionHelper();
    }
}

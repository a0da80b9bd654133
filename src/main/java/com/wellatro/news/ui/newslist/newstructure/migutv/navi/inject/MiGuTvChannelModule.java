package com.wellatro.news.ui.newslist.newstructure.migutv.navi.inject;

import com.wellatro.news.ui.newslist.newstructure.common.data.helper.GenericCardRepositoryHelper;

import dagger.Provides;

/**
 * Gives the Migu TV channel repository its card-list helper.
 */
@dagger.Module
public class MiGuTvChannelModule {

    @Provides
    @MiGuScope
    public GenericCardRepositoryHelper provideCardRepositoryHelper() {
        return new GenericCardRepositoryHelper();
    }
}

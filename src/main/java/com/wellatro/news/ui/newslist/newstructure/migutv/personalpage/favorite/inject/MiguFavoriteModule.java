/*
 * Supplies the per-page values the component cannot build itself: the Context and the type string
 * held from the constructor, and a delete use case built from the repository and the two
 * schedulers.
 */
package com.wellatro.news.ui.newslist.newstructure.migutv.personalpage.favorite.inject;

import android.content.Context;

import com.wellatro.news.ui.newslist.newstructure.migutv.personalpage.MiguBasePresenter;
import com.wellatro.news.ui.newslist.newstructure.migutv.personalpage.favorite.data.MiguFavoriteRepository;
import com.wellatro.news.ui.newslist.newstructure.migutv.personalpage.favorite.domain.MiguDeleteFavoriteUseCase;
import com.wellatro.news.ui.newslist.newstructure.migutv.personalpage.favorite.presentation.MiguFavoritePresenter;
import com.wellatro.thor.annotation.IO;
import com.wellatro.thor.annotation.RefreshScope;
import com.wellatro.thor.annotation.UI;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;

import io.reactivex.Scheduler;

@Module
public class MiguFavoriteModule {

    private Context context;
    /**
     * Both fields are set only in the constructor, so every provide call returns the same values.
     */
    private String mType;

    public MiguFavoriteModule(Context context, String mType) {
        this.context = context;
        this.mType = mType;
    }

    @RefreshScope
    @Provides
    public Context provideContext() {
        return this.context;
    }

    /**
     * Scoped, so each component gets one delete use case, which shares its repository and
     * schedulers with the other use cases.
     */
    @RefreshScope
    @Provides
    public MiguDeleteFavoriteUseCase provideMiguDeleteFavoriteUseCase(MiguFavoriteRepository repository,
                                                               @IO Scheduler ioScheduler,
                                                               @UI Scheduler uiScheduler) {
        return new MiguDeleteFavoriteUseCase(repository, ioScheduler, uiScheduler);
    }

    @RefreshScope
    @Provides
    public String provideType() {
        return this.mType;
    }

    /**
     * Binds requests for MiguBasePresenter to the MiguFavoritePresenter instance, with no provider
     * method of its own.
     */
    @Module
    public interface Declarations {
        @Binds
        MiguBasePresenter bindChannelPresenter(MiguFavoritePresenter presenter);
    }
}

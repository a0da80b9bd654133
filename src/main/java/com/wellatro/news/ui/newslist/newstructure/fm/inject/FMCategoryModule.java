/*
 * Supplies the FM category graph with two values held from construction: the Context, and a
 * RefreshData built from the unique id. The nested Declarations interface maps the
 * reference-counter interface onto FMCategoryRepository and the refresh presenter interface onto
 * FMCategoryPresenter. The module has no default constructor, so whoever creates the subcomponent
 * must pass in an instance.
 */
package com.wellatro.news.ui.newslist.newstructure.fm.inject;

import android.content.Context;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.newstructure.common.adapter.RefreshData;
import com.wellatro.news.ui.newslist.newstructure.common.data.helper.IReferenceCounter;
import com.wellatro.news.ui.newslist.newstructure.fm.data.FMCategoryRepository;
import com.wellatro.news.ui.newslist.newstructure.fm.presentation.FMCategoryPresenter;
import com.wellatro.thor.annotation.RefreshScope;
import com.wellatro.thor.presentation.IRefreshPagePresenter;

import dagger.Binds;
import dagger.Provides;

@dagger.Module
public class FMCategoryModule {
    private final Context context;
    private final String uniqueId;

    public FMCategoryModule(Context context, String uniqueId) {
        this.context = context;
        this.uniqueId = uniqueId;
    }

    @Provides
    @RefreshScope
    public Context provideContext() {
        return context;
    }

    @Provides
    @RefreshScope
    public RefreshData provideRefreshData() {
        // Calls emptyData with uniqueId on every call; @RefreshScope lets Dagger keep a single
        // result per component.
        return RefreshData.emptyData(uniqueId);
    }

    @dagger.Module
    public interface Declarations {
        @Binds
        IReferenceCounter bindReferenceCounter(FMCategoryRepository repository);

        @Binds
        IRefreshPagePresenter<Card> bindRefreshPagePresenter(FMCategoryPresenter presenter);
    }
}

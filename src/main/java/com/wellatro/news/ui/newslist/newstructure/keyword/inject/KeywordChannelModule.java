/*
 * Supplies the context and keyword data given at construction, plus values derived from them, to
 * the keyword and search components. The @Provides methods are @RefreshScope, so a component built
 * with this module reuses one result per method. The nested @Binds interfaces map abstract types
 * to concrete classes, and choosing KeywordDeclarations or SearchDeclarations decides which
 * presenter backs IRefreshPagePresenter.
 */
package com.wellatro.news.ui.newslist.newstructure.keyword.inject;

import android.content.Context;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.newstructure.common.adapter.RefreshData;
import com.wellatro.news.ui.newslist.newstructure.common.data.IUpdatableCardListRepository;
import com.wellatro.news.ui.newslist.newstructure.common.data.helper.GenericCardRepositoryHelper;
import com.wellatro.news.ui.newslist.newstructure.common.data.helper.IReferenceCounter;
import com.wellatro.news.ui.newslist.newstructure.keyword.data.KeywordChannelRepository;
import com.wellatro.news.ui.newslist.newstructure.keyword.presentation.KeywordChannelPresenter;
import com.wellatro.news.ui.newslist.newstructure.keyword.presentation.KeywordData;
import com.wellatro.news.ui.newslist.newstructure.keyword.presentation.SearchChannelPresenter;
import com.wellatro.thor.annotation.RefreshScope;
import com.wellatro.thor.presentation.IRefreshPagePresenter;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;

@Module
public class KeywordChannelModule {
    private final KeywordData keywordData;
    private final Context context;

    /**
     * Stores both arguments as given; no null check happens here, only in the factories that later
     * read them.
     */
    public KeywordChannelModule(Context context, KeywordData keywordData) {
        this.keywordData = keywordData;
        this.context = context;
    }

    @RefreshScope
    @Provides
    public Context provideContext() {
        return context;
    }

    @RefreshScope
    @Provides
    public GenericCardRepositoryHelper provideGenericRepositoryHelper() {
        // Returns a new helper on each call, so only the scope keeps it to one per component.
        return new GenericCardRepositoryHelper();
    }

    @RefreshScope
    @Provides
    public KeywordData provideKeywordData() {
        return keywordData;
    }

    @RefreshScope
    @Provides
    public RefreshData provideRefreshData() {
        return RefreshData.fromKeyword(keywordData);
    }


    @Module
    public interface KeywordDeclarations {
        @Binds
        IRefreshPagePresenter<Card> bindRefreshPagePresenter(KeywordChannelPresenter presenter);
    }

    @Module
    public interface SearchDeclarations {
        @Binds
        IRefreshPagePresenter<Card> bindRefreshPagePresenter(SearchChannelPresenter presenter);
    }

    /**
     * KeywordChannelRepository is bound to both interfaces, so one repository class serves as the
     * updatable card list and as the reference counter.
     */
    @Module
    public interface CommonDeclarations {
        @Binds
        IUpdatableCardListRepository bindUpdatableRepository(KeywordChannelRepository repository);

        @Binds
        IReferenceCounter bindRefrenceCounter(KeywordChannelRepository repository);
    }
}

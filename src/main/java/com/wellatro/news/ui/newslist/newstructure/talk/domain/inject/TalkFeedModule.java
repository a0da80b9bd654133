/*
 * Supplies the per-screen values of a talk feed, all scoped to RefreshScope: the Context and talk
 * id handed to the constructor, a new repository helper, and refresh data keyed by the talk id.
 * The nested PresenterDeclaration binds the interfaces the feed needs to TalkFeedPresenter and
 * TalkFeedRepository.
 */
package com.wellatro.news.ui.newslist.newstructure.talk.domain.inject;

import android.content.Context;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.newstructure.common.adapter.RefreshData;
import com.wellatro.news.ui.newslist.newstructure.common.data.helper.GenericCardRepositoryHelper;
import com.wellatro.news.ui.newslist.newstructure.common.data.helper.IReferenceCounter;
import com.wellatro.news.ui.newslist.newstructure.talk.data.TalkFeedRepository;
import com.wellatro.news.ui.newslist.newstructure.talk.presentation.TalkFeedPresenter;
import com.wellatro.thor.annotation.RefreshScope;
import com.wellatro.thor.presentation.IRefreshPagePresenter;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;

@Module
public class TalkFeedModule {

    private final Context context;
    private final int talkId;

    /**
     * Both values are fixed for each module instance, so a different talk needs a new module.
     */
    public TalkFeedModule(Context context, int talkId) {
        this.context = context;
        this.talkId = talkId;
    }

    @Provides
    @RefreshScope
    public Context provideContext() {
        return context;
    }

    @Provides
    @RefreshScope
    public GenericCardRepositoryHelper provideGenericRepositoryHelper() {
        return new GenericCardRepositoryHelper();
    }

    @Provides
    @RefreshScope
    public RefreshData provideRefreshData() {
        // The talk id is turned into text before RefreshData is built; for example, 42 becomes
        // "42".
        return RefreshData.fromTalkFeed(String.valueOf(talkId));
    }

    @Provides
    @RefreshScope
    @TalkId
    public int provideTalkId() {
        return talkId;
    }

    @Module
    public interface PresenterDeclaration {

        @Binds
        public abstract IRefreshPagePresenter<Card> bindRefreshPagePresenter(
                TalkFeedPresenter presenter);

        @Binds
        public abstract IReferenceCounter bindReferenceCounter(TalkFeedRepository repository);
    }
}

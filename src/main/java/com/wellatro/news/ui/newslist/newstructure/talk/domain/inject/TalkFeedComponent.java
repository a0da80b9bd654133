/*
 * Dagger subcomponent scoped to RefreshScope. It assembles the talk feed's module, its presenter
 * and repository bindings, the response transformers, the schedulers and the list declarations,
 * and injects them into a TalkFeedFragment.
 */
package com.wellatro.news.ui.newslist.newstructure.talk.domain.inject;

import com.wellatro.news.ui.newslist.newstructure.talk.presentation.TalkFeedFragment;
import com.wellatro.thor.annotation.RefreshScope;

import dagger.Subcomponent;

import unnamed.SchedulerModule;

@RefreshScope
@Subcomponent(modules = {
        TalkFeedModule.class,
        TalkFeedModule.PresenterDeclaration.class,
        TalkFeedTransformerModule.class,
        SchedulerModule.class,
        TalkFeedNewsListDeclarations.class
})
public interface TalkFeedComponent {

    void inject(TalkFeedFragment talkFeedFragment);
}

/*
 * Declares the refresh-scoped subcomponent that wires the lock-screen feed fragment from five
 * modules: channel and context providers, interface bindings, schedulers, use-case transformer
 * sets and shared recycler-view declarations; inject fills the fragment's fields.
 */
package com.wellatro.news.lockscreen.feed.inject;

import com.wellatro.news.lockscreen.feed.presentation.LockScreenFeedFragment;
import com.wellatro.news.ui.newslist.newstructure.common.inject.CommonLinearRecyclerViewDeclarations;
import com.wellatro.thor.annotation.RefreshScope;

import dagger.Subcomponent;

import unnamed.SchedulerModule;

@RefreshScope
@Subcomponent(modules = {
        LockScreenFeedModule.class,
        SchedulerModule.class,
        LockScreenFeedModule.Declarations.class,
        LockScreenFeedTransformerModule.class,
        CommonLinearRecyclerViewDeclarations.class
})
public interface LockScreenFeedComponent {
    void inject(LockScreenFeedFragment fragment);
}

/*
 * Declares the component that injects FollowedItemListFragment from five modules; @RefreshScope
 * ties each binding marked with that scope to one instance per component.
 */
package com.wellatro.news.ui.newslist.newstructure.myfollowed.inject;

import com.wellatro.news.ui.newslist.newstructure.common.inject.CommonLinearRecyclerViewDeclarations;
import com.wellatro.news.ui.newslist.newstructure.myfollowed.presentation.FollowedItemListFragment;
import com.wellatro.thor.annotation.RefreshScope;

import dagger.Component;

import unnamed.SchedulerModule;

@RefreshScope
@Component(modules = {
        MyFollowedItemModule.class,
        SchedulerModule.class,
        MyFollowedItemModule.Declarations.class,
        MyFollowedItemTransformerModule.class,
        CommonLinearRecyclerViewDeclarations.class
})
public interface MyFollowedItemComponent {
    void inject(FollowedItemListFragment fragment);
}

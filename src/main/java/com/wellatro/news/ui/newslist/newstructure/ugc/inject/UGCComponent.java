/*
 * Declares a Dagger subcomponent in the refresh scope that combines the UGC, scheduler,
 * declarations and transformer modules, and fills the injected members of a UGCActivity from them.
 */
package com.wellatro.news.ui.newslist.newstructure.ugc.inject;

import com.wellatro.news.ui.newslist.newstructure.ugc.presentation.UGCActivity;
import com.wellatro.thor.annotation.RefreshScope;

import dagger.Subcomponent;

import unnamed.SchedulerModule;

@RefreshScope
@Subcomponent(
        modules = {
                UGCModule.class,
                SchedulerModule.class,
                UGCModule.Declarations.class,
                UGCTransformerModule.class
        }
)
public interface UGCComponent {
    // Call before the activity reads any injected field.
    void inject(UGCActivity activity);
}

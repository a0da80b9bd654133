/*
 * Defines a Dagger component in RefreshScope that combines XimaModule and SchedulerModule. Its
 * only operation injects a XimaFragment's dependencies.
 */
package com.wellatro.news.ui.newslist.newstructure.xima.playerlist.inject;

import com.wellatro.news.ui.newslist.newstructure.xima.playerlist.presentation.XimaFragment;
import com.wellatro.thor.annotation.RefreshScope;

import dagger.Component;

import unnamed.SchedulerModule;

@RefreshScope
@Component(
        modules = {
                XimaModule.class,
                SchedulerModule.class
        }
)
public interface XimaComponent {
    void inject(XimaFragment fragment);
}

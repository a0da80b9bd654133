/*
 * Declares the root injector for the uncertain-local channel fragment, built from its own module
 * and the scheduler module. RefreshScope lets scoped bindings be shared within one component
 * instance.
 */
package com.wellatro.news.ui.newslist.newstructure.channel.normal.inject.uncertainlocal;

import com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.uncertainlocal.UnCertainLocalChannelFragment;
import com.wellatro.thor.annotation.RefreshScope;

import dagger.Component;

import unnamed.SchedulerModule;

@RefreshScope
@Component(modules = {UnCertainLocalChannelModule.class, SchedulerModule.class})
public interface UnCertainLocalChannelComponent {

    void inject(UnCertainLocalChannelFragment unCertainLocalChannelFragment);


}

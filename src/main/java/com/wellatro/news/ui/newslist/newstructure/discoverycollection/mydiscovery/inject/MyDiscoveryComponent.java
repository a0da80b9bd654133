/*
 * Declares the injector for MyDiscoveryFragment, built from MyDiscoveryModule and SchedulerModule
 * and marked with RefreshScope. In the implementation, scoped objects are cached for the life of
 * one component instance.
 */
package com.wellatro.news.ui.newslist.newstructure.discoverycollection.mydiscovery.inject;

import com.wellatro.news.ui.newslist.newstructure.discoverycollection.mydiscovery.presentation.MyDiscoveryFragment;
import com.wellatro.thor.annotation.RefreshScope;

import dagger.Component;

import unnamed.SchedulerModule;

@RefreshScope
@Component(
        modules = {MyDiscoveryModule.class, SchedulerModule.class}
)
public interface MyDiscoveryComponent {

    // Sets the fragment's presenter, list view and adapter fields.
    void inject(MyDiscoveryFragment fragment);

}

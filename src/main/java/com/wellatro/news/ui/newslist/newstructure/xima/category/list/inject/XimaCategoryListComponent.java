/*
 * Declares the refresh-scoped component that combines XimaCategoryListModule and SchedulerModule
 * and fills an XimaCategoryListFragment's injected fields through inject.
 */
package com.wellatro.news.ui.newslist.newstructure.xima.category.list.inject;

import com.wellatro.news.ui.newslist.newstructure.xima.category.list.presentation.XimaCategoryListFragment;
import com.wellatro.thor.annotation.RefreshScope;

import dagger.Component;

import unnamed.SchedulerModule;

@RefreshScope
@Component(
        modules = {
                XimaCategoryListModule.class,
                SchedulerModule.class

        })
public interface XimaCategoryListComponent {

    void inject(XimaCategoryListFragment fragment);
}

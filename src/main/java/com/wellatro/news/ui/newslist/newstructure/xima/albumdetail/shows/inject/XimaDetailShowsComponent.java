/*
 * Declares the component for the album-detail shows screen, combining XimaDetailShowsModule with
 * SchedulerModule, whose only job is filling a XimaDetailShowsFragment's injected fields.
 */
package com.wellatro.news.ui.newslist.newstructure.xima.albumdetail.shows.inject;

import com.wellatro.news.ui.newslist.newstructure.xima.albumdetail.shows.presentation.XimaDetailShowsFragment;
import com.wellatro.thor.annotation.RefreshScope;

import dagger.Component;

import unnamed.SchedulerModule;

@RefreshScope
@Component(modules = {XimaDetailShowsModule.class, SchedulerModule.class})
public interface XimaDetailShowsComponent {
    void inject(XimaDetailShowsFragment fragment);
}

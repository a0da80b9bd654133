/*
 * Declares the Dagger component for the history screen, combining XimaHistoryModule and
 * SchedulerModule under RefreshScope with one method that fills a XimaHistoryFragment.
 */
package com.wellatro.news.ui.newslist.newstructure.xima.myfm.history.inject;

import com.wellatro.news.ui.newslist.newstructure.xima.myfm.history.presentation.XimaHistoryFragment;
import com.wellatro.thor.annotation.RefreshScope;

import dagger.Component;

import unnamed.SchedulerModule;

@Component(modules = {XimaHistoryModule.class, SchedulerModule.class})
@RefreshScope
public interface XimaHistoryComponent {
    void inject(XimaHistoryFragment ximaHistoryFragment);
}

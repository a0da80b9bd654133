/*
 * Declares the Dagger component for the ranking detail page. It is assembled from XimaRankModule
 * and SchedulerModule and carries RefreshScope, so scoped bindings are shared within one
 * component.
 */
package com.wellatro.news.ui.newslist.newstructure.xima.leaderboard.ranking.inject;

import com.wellatro.news.ui.newslist.newstructure.xima.leaderboard.ranking.presentation.XimaRankFragment;
import com.wellatro.thor.annotation.RefreshScope;

import dagger.Component;

import unnamed.SchedulerModule;

/**
 * 喜马拉雅榜单详情页
 */
@RefreshScope
@Component(modules = {XimaRankModule.class , SchedulerModule.class})
public interface XimaRankComponent {
    void inject(XimaRankFragment ximaRankFragment);
}

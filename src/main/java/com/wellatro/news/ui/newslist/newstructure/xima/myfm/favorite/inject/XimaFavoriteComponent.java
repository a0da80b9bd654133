/*
 * Declares the injection entry point for the favorite fragment, built from the favorite and
 * scheduler modules and marked with the refresh scope annotation.
 */
package com.wellatro.news.ui.newslist.newstructure.xima.myfm.favorite.inject;

import com.wellatro.news.ui.newslist.newstructure.xima.myfm.favorite.presentation.XimaFavoriteFragment;
import com.wellatro.thor.annotation.RefreshScope;

import dagger.Component;

import unnamed.SchedulerModule;

@Component(
  modules = {XimaFavoriteModule.class, SchedulerModule.class}
)
@RefreshScope
public interface XimaFavoriteComponent {
  void inject(XimaFavoriteFragment fragment);
}

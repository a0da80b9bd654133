/*
 * Declares the injector for the movie and TV-program history fragments, assembled from
 * MiguHistoryModule, its Declarations and SchedulerModule, with RefreshScope marking providers
 * shared for one component's lifetime.
 */
package com.wellatro.news.ui.newslist.newstructure.migutv.personalpage.history.inject;

import com.wellatro.news.ui.newslist.newstructure.migutv.personalpage.moviepage.MiguMovieFragment;
import com.wellatro.news.ui.newslist.newstructure.migutv.personalpage.tvprogrampage.MiguTVProgramFragment;
import com.wellatro.thor.annotation.RefreshScope;

import dagger.Component;

import unnamed.SchedulerModule;

@RefreshScope
@Component(modules = {
    MiguHistoryModule.class,
    MiguHistoryModule.Declarations.class,
    SchedulerModule.class})
public interface MiguHistoryComponent {

  // Each inject overload fills the fragment's presenter, list view and adapter fields.
  void inject(MiguMovieFragment movieFragment);

  void inject(MiguTVProgramFragment tvProgramFragment);

}

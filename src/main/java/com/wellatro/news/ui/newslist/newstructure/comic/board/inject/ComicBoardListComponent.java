/*
 * Dagger component contract for ComicBoardActivity, built from ComicBoardListModule and
 * SchedulerModule under RefreshScope; inject fills the activity's injected members.
 */
package com.wellatro.news.ui.newslist.newstructure.comic.board.inject;

import com.wellatro.news.ui.newslist.newstructure.comic.board.ComicBoardActivity;
import com.wellatro.thor.annotation.RefreshScope;

import dagger.Component;

import unnamed.SchedulerModule;

@RefreshScope
@Component(modules = {ComicBoardListModule.class, SchedulerModule.class})
public interface ComicBoardListComponent {

	void inject(ComicBoardActivity comicBoardActivity);
}

/*
 * Dagger component contract for the comic board fragment: the graph combines ComicBoardModule and
 * SchedulerModule under RefreshScope, and inject fills a ComicBoardFragment's members.
 */
package com.wellatro.news.ui.newslist.newstructure.comic.board.inject;

import com.wellatro.news.ui.newslist.newstructure.comic.board.presentation.ComicBoardFragment;
import com.wellatro.thor.annotation.RefreshScope;

import dagger.Component;

import unnamed.SchedulerModule;

@RefreshScope
@Component(modules = {ComicBoardModule.class, SchedulerModule.class})
public interface ComicBoardComponent {

	void inject(ComicBoardFragment comicBoardFragment);
}

/*
 * Declares the injection component for the comic classify screen. It combines ComicClassifyModule
 * and SchedulerModule under RefreshScope and exposes one method that fills a
 * ComicClassifyFragment's injected members.
 */
package com.wellatro.news.ui.newslist.newstructure.comic.classify.inject;

import com.wellatro.news.ui.newslist.newstructure.comic.classify.presentation.ComicClassifyFragment;
import com.wellatro.thor.annotation.RefreshScope;

import dagger.Component;

import unnamed.SchedulerModule;

@RefreshScope
@Component(modules = {
        ComicClassifyModule.class,
        SchedulerModule.class
})
public interface ComicClassifyComponent {

    void inject(ComicClassifyFragment comicClassifyFragment);
}

/*
 * Dagger subcomponent for a comic channel, living in the refresh scope. It combines six modules,
 * with ComicChannelModule supplying the presenter binding. ComicChannelFragment gets an instance
 * through RefreshComponentManager.plusComicChannelComponent, passing a ChannelModule built from
 * its channel data, and then calls inject.
 */
package com.wellatro.news.ui.newslist.newstructure.comic.home.inject;

import com.wellatro.news.ui.newslist.newstructure.channel.ChannelModule;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.inject.CommonNormalModule;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.inject.NormalChannelTransformerModule;
import com.wellatro.news.ui.newslist.newstructure.comic.home.ComicChannelFragment;
import com.wellatro.news.ui.newslist.newstructure.common.inject.NewsListDeclarations;
import com.wellatro.thor.annotation.RefreshScope;

import dagger.Subcomponent;

import unnamed.SchedulerModule;

@RefreshScope
@Subcomponent(
        modules = {
                ChannelModule.class,
                SchedulerModule.class,
                CommonNormalModule.class,
                NewsListDeclarations.class,
                ComicChannelModule.class,
                NormalChannelTransformerModule.class
        }
)
public interface ComicChannelComponent {

    // Fills the presenter, news list view and news adapter fields of the fragment. The work is
    // carried out through ComicChannelFragment_MembersInjector.
    void inject(ComicChannelFragment fragment);

}

package com.wellatro.news.ui.newslist.newstructure.migutv.navi.inject;

import com.wellatro.news.ui.newslist.newstructure.migutv.tvlist.inject.MiguTvChannelListItemComponent;
import com.wellatro.news.ui.newslist.newstructure.migutv.tvlist.inject.MiguTvChannelListModule;

import dagger.Component;

/**
 * The Migu TV section: one repository for its channel pages, each page a subcomponent.
 */
@MiGuScope
@Component(modules = MiGuTvChannelModule.class)
public interface MiGuTvChannelComponent {

    MiguTvChannelItemComponent plusMiguTvChannelItemComponent(MiguTvChannelItemModule miguTvChannelItemModule);

    MiguTvChannelListItemComponent plusMiguTvChannelListItemComponent(MiguTvChannelListModule miguTvChannelListModule);
}

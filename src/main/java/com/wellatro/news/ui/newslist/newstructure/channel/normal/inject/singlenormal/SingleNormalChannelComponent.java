/*
 * Declares the refresh-scoped subcomponent for a single normal channel. Unlike the real-estate and
 * stock components, it lists every module directly instead of through one umbrella module, and
 * takes its presenter bindings from SingleNormalChannelPresenterDeclarations.
 */
package com.wellatro.news.ui.newslist.newstructure.channel.normal.inject.singlenormal;

import com.wellatro.news.ui.newslist.newstructure.channel.ChannelModule;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.inject.CommonNormalModule;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.inject.NormalChannelTransformerModule;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.singlenormal.SingleNormalChannelFragment;
import com.wellatro.news.ui.newslist.newstructure.common.inject.NewsListDeclarations;
import com.wellatro.thor.annotation.RefreshScope;

import dagger.Subcomponent;

import unnamed.SchedulerModule;

/**
 * RefreshScope ties scoped bindings to this subcomponent's lifetime, so each new component
 * instance gets its own copies.
 */
@RefreshScope
@Subcomponent(modules = {ChannelModule.class, SchedulerModule.class, CommonNormalModule.class,
        NewsListDeclarations.class, SingleNormalChannelPresenterDeclarations.class, NormalChannelTransformerModule.class})
public interface SingleNormalChannelComponent {

    // Populates the fragment's injected fields from this graph; the fragment must call it before
    // touching them.
    void inject(SingleNormalChannelFragment singleNormalChannelFragment);
}

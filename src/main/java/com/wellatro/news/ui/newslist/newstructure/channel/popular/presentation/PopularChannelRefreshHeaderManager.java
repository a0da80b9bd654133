/*
 * Owns the pull-to-refresh headers for one channel and installs one of them on the
 * PopularRefreshPresenter. The constructor always builds the festival header. It also builds an ad
 * header with its own AdRefreshHeaderPresenter, but only when PtrConfigUtil returns configs for
 * the channel's fromId. changeRefreshHeader() prefers the ad header and skips the presenter call
 * when the choice has not changed.
 */
package com.wellatro.news.ui.newslist.newstructure.channel.popular.presentation;

import android.content.Context;

import com.wellatro.ad.data.PTRConfig;
import com.wellatro.news.ui.newslist.newstructure.channel.ChannelData;
import com.wellatro.news.ui.newslist.newstructure.channel.common.refreshcomponent.header.AdChannelRefreshHeader;
import com.wellatro.news.ui.newslist.newstructure.channel.common.refreshcomponent.header.AdChannelRefreshModel;
import com.wellatro.news.ui.newslist.newstructure.channel.common.refreshcomponent.header.AdRefreshHeaderPresenter;
import com.wellatro.news.ui.newslist.newstructure.channel.common.refreshcomponent.header.FestivalRefreshHeader;
import com.wellatro.news.ui.newslist.newstructure.channel.common.refreshcomponent.header.FestivalRefreshHeaderPresenter;
import com.wellatro.refreshcomponent.ColorfulFrameRefreshHeader;
import com.wellatro.thor.annotation.RefreshScope;
import com.wellatro.thor.presentation.IRefreshHeaderPresenter;

import java.util.List;

import javax.inject.Inject;

import unnamed.CollectionUtil;
import unnamed.PtrConfigUtil;

@RefreshScope
public class PopularChannelRefreshHeaderManager {
    private PopularRefreshPresenter refreshPresenter;
    private FestivalRefreshHeader refreshHeaderWithImageView;
    private AdChannelRefreshHeader adRefreshHeaderView;
    private List<PTRConfig> ptrConfigList;
    /**
     * Last header handed to the refresh presenter, compared by reference so repeated calls do not
     * set the same header again.
     */
    private IRefreshHeaderPresenter.IRefreshHeaderView currentRefreshHeader;

    @Inject
    public PopularChannelRefreshHeaderManager(PopularRefreshPresenter refreshPresenter, ChannelData channelData,
                                              Context context) {
        this.refreshPresenter = refreshPresenter;
        ptrConfigList = PtrConfigUtil.getPtrConfigs(channelData.channel.fromId);
        // With no configs, adRefreshHeaderView stays null and only the festival header can be
        // chosen.
        if (!CollectionUtil.isEmpty(ptrConfigList)) {
            adRefreshHeaderView = new AdChannelRefreshHeader(context);
            AdRefreshHeaderPresenter adRefreshHeaderPresenter = new AdRefreshHeaderPresenter(AdChannelRefreshModel
                    .createFromChannelData(channelData, ptrConfigList));
            // View and presenter are linked in both directions before either is used.
            adRefreshHeaderView.setPresenter(adRefreshHeaderPresenter);
            adRefreshHeaderPresenter.setView(adRefreshHeaderView);
        }
        refreshHeaderWithImageView = new FestivalRefreshHeader(context);
        // The presenter from getInstance() is given this manager's festival header as its view.
        FestivalRefreshHeaderPresenter refreshHeaderPresenter = FestivalRefreshHeaderPresenter.getInstance();
        refreshHeaderPresenter.setView(refreshHeaderWithImageView);
        refreshHeaderWithImageView.setPresenter(refreshHeaderPresenter);
    }

    public void changeRefreshHeader() {
        ColorfulFrameRefreshHeader refreshHeader;
        if (adRefreshHeaderView != null && !CollectionUtil.isEmpty(ptrConfigList)) {
            refreshHeader = adRefreshHeaderView;
        } else {
            refreshHeader = refreshHeaderWithImageView;
        }

        // Example: on the first call currentRefreshHeader is null, so the header is set. Later
        // calls choosing the same header skip setRefreshHeaderView.
        if (currentRefreshHeader != refreshHeader) {
            currentRefreshHeader = refreshHeader;
            refreshPresenter.setRefreshHeaderView(refreshHeader);
        }
    }
}

/*
 * Presenter for channel header tips that turns the model's group into a background color via
 * GroupUtil and pushes it to the view. setView stores the view both in the base and in a typed
 * field. fetchBackgroundColor reads that field, so setView must run first.
 */
package com.wellatro.news.ui.newslist.newstructure.channel.common.refreshcomponent.headertip;

import com.wellatro.news.ui.newslist.newstructure.common.util.GroupUtil;
import com.wellatro.refreshcomponent.base.BaseRefreshHeaderTipPresenter;

public class ChannelRefreshHeaderTipPresenter extends BaseRefreshHeaderTipPresenter {

    private final ChannelRefreshHeaderTipModel model;
    private ChannelRefreshHeaderTip view;

    public ChannelRefreshHeaderTipPresenter(ChannelRefreshHeaderTipModel model) {
        this.model = model;
    }

    @Override
    public void fetchBackgroundColor() {
        view.onBackgroundColorFetch(GroupUtil.getBackgroundColorFrom(model.group));
    }

    public void setView(ChannelRefreshHeaderTip view) {
        super.setView(view);
        this.view = view;
    }
}

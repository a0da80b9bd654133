/*
 * Presenter for ChannelRefreshHeader: it reads the group from ChannelRefreshHeaderModel and passes
 * that group's background color to the header. setView must run before fetchBackgroundColor.
 */
package com.wellatro.news.ui.newslist.newstructure.channel.common.refreshcomponent.header;

import com.wellatro.news.ui.newslist.newstructure.common.util.GroupUtil;
import com.wellatro.refreshcomponent.base.BaseRefreshHeaderPresenter;

/**
 * The controller of ChannelRefreshHeader
 */
public class ChannelRefreshHeaderPresenter extends BaseRefreshHeaderPresenter {

    private final ChannelRefreshHeaderModel model;

    private ChannelRefreshHeader view;

    public ChannelRefreshHeaderPresenter(ChannelRefreshHeaderModel model) {
        this.model = model;
    }

    @Override
    public void fetchBackgroundColor() {
        view.onBackgroundColorFetch(GroupUtil.getBackgroundColorFrom(model.group));
    }

    public void setView(ChannelRefreshHeader view) {
        // Stored in both places: the superclass keeps its own reference, and the typed field lets
        // fetchBackgroundColor call the header's ad-style-aware override.
        super.setView(view);
        this.view = view;
    }
}

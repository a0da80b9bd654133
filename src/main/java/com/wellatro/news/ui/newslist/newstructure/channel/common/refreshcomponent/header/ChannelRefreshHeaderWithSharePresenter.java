/*
 * Presenter for the share header. It holds the channel model, passes the model's channel to the
 * view on a share click and derives the background color from the model's group. setView must be
 * called before clickShare or fetchBackgroundColor, because both use the stored view.
 */
package com.wellatro.news.ui.newslist.newstructure.channel.common.refreshcomponent.header;

import com.wellatro.news.ui.newslist.newstructure.common.util.GroupUtil;
import com.wellatro.refreshcomponent.base.BaseRefreshHeaderPresenter;

import unnamed.ReportEvent;

public class ChannelRefreshHeaderWithSharePresenter extends BaseRefreshHeaderPresenter implements IChannelRefreshHeaderWithSharePresenter {

    private final ChannelRefreshHeaderModel model;
    private IChannelHeaderWithShareView view;

    public ChannelRefreshHeaderWithSharePresenter(ChannelRefreshHeaderModel model) {
        this.model = model;
    }

    /**
     * Stores the view in the base class and here, so the share-specific callbacks can be reached.
     */
    public void setView(IChannelHeaderWithShareView view) {
        super.setView(view);
        this.view = view;
    }

    @Override
    public void clickShare() {
        new ReportEvent.Builder(303).setPage(17).submit();
        view.onShareClick(model.channel);
    }

    @Override
    public void fetchBackgroundColor() {
        view.onBackgroundColorFetch(GroupUtil.getBackgroundColorFrom(model.group));
    }
}

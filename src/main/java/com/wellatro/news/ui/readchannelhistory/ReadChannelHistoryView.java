/*
 * Shows a dismissible banner that offers to refresh a channel's read history. setData stores the
 * channel id, looks up the channel name and group from-id through ChannelManager, and keeps the
 * presenter; every report event is then tagged with these values. The view starts hidden; show
 * makes it visible and logs an exposure event. A click either asks the presenter to refresh or
 * closes the tip through ReadHistoryTipManager, and hides the view when the refresh goes ahead or
 * the tip is closed.
 */
package com.wellatro.news.ui.readchannelhistory;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bun.miitmdid.R;
import com.wellatro.news.data.Channel;
import com.wellatro.news.data.Group;
import com.wellatro.news.ui.newslist.newstructure.channel.common.IChannelPresenter;
import com.wellatro.nightmode.widget.YdImageView;
import com.wellatro.nightmode.widget.YdRelativeLayout;
import com.wellatro.nightmode.widget.YdTextView;

import unnamed.ChannelManager;
import unnamed.ReadHistoryTipManager;
import unnamed.ReportEvent;
import unnamed.ToastUtil;

public class ReadChannelHistoryView extends FrameLayout implements View.OnClickListener {
    public String channelName;
    public String groupId;
    public String channelId;
    public IChannelPresenter presenter;
    public YdRelativeLayout container;
    public YdImageView closeButton;
    public YdTextView refreshText;

    public ReadChannelHistoryView(Context context) {
        super(context);
        // The layout is inflated with attach set to true, so the returned root is this FrameLayout
        // and bindViews searches its new children.
        this.bindViews((ViewGroup) LayoutInflater.from(this.getContext()).inflate(R.layout.view_history_read_guide, this, true));
        this.hide();
    }

    public void hide() {
        // INVISIBLE keeps the banner's space in the layout, which GONE would not.
        this.setVisibility(View.INVISIBLE);
    }

    public final void bindViews(ViewGroup rootView) {
        this.container = (YdRelativeLayout) rootView.findViewById(R.id.content);
        this.closeButton = (YdImageView) rootView.findViewById(R.id.close_button);
        this.refreshText = (YdTextView) rootView.findViewById(R.id.refresh);
        this.container.setOnClickListener(this);
        this.closeButton.setOnClickListener(this);
    }

    public void show() {
        this.setVisibility(View.VISIBLE);
        (new ReportEvent.Builder(2501)).setPage(17).setCard(144).setChannelName(this.channelName).setGroupFromId(this.groupId).setChannelId(this.channelId).report();
    }

    @Override
    public void onClick(View v) {
        // Any click other than on the close button counts as a refresh request; of the two views
        // bound here, that leaves the content area.
        if (v.getId() != R.id.close_button) {
            // With no presenter, or when the presenter turns the refresh down, a toast is shown,
            // the view stays visible and no event is reported.
            if (this.presenter == null || !this.presenter.clickReadHistoryDialogRefresh()) {
                ToastUtil.showToast("刷新中，请稍等", false);
                return;
            }

            ReadHistoryTipManager.getInstance().refresh(this.channelId, true);
            this.hide();
            (new ReportEvent.Builder(2502)).setPage(17).setCard(144).setChannelName(this.channelName).setGroupFromId(this.groupId).setChannelId(this.channelId).report();
        } else {
            ReadHistoryTipManager.getInstance().close(this.channelId);
            this.hide();
            (new ReportEvent.Builder(801)).setPage(17).setCard(144).setChannelName(this.channelName).setGroupFromId(this.groupId).setChannelId(this.channelId).setElementName("Close").report();
        }

    }

    /**
     * If a lookup finds no channel or no group, the earlier name or group id is kept rather than
     * cleared; a null presenter also leaves the earlier presenter in place.
     */
    public void setData(String channelId, IChannelPresenter presenter) {
        this.channelId = channelId;
        Channel channel = ChannelManager.getInstance().getChannelById(channelId);
        if (channel != null) {
            this.channelName = channel.name;
        }

        Group group = ChannelManager.getInstance().getGroupByChannelId(channelId);
        if (group != null) {
            this.groupId = group.fromId;
        }

        if (presenter != null) {
            this.presenter = presenter;
        }

    }
}

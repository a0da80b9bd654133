/*
 * Receives the result of the city-switch request that ChannelClickListener starts, and reaches the
 * picker activity through that listener's holder. On success it reports the switch and flags the
 * channel list as changed when the switched channel belongs to the activity's current group. It
 * then returns RESULT_OK and closes the screen. On failure it shows a toast and keeps the screen
 * open, and onFinish dismisses the loading dialog that the click opened.
 */
package com.wellatro.news.ui.settings;

import android.app.Activity;
import android.text.TextUtils;

import com.wellatro.apidatasource.api.EmptyBean;
import com.wellatro.news.data.Channel;

import java.util.List;

import unnamed.ApiCallback;
import unnamed.ChannelManager;
import unnamed.ToastUtil;

public class ChannelSwitchCallback extends ApiCallback<EmptyBean> {
    public final ChannelClickListener clickListener;

    public ChannelSwitchCallback(ChannelClickListener channelClickListener) {
        this.clickListener = channelClickListener;
    }

    @Override
    public void onSuccess(EmptyBean emptyBean) {
        this.clickListener.holder.activity.reportSwitchSuccess(this.clickListener.channel);
        List<Channel> channels = ChannelManager.getInstance().getChannelsInGroup(this.clickListener.holder.activity.currentGroupId);
        if (channels != null) {
            // Linear search by id that stops at the first match; a null group list leaves the
            // changed flag untouched.
            int i = 0;
            while (true) {
                if (i >= channels.size()) {
                    break;
                } else if (TextUtils.equals(channels.get(i).id, this.clickListener.holder.activity.mChannelId)) {
                    ChannelManager.getInstance().setChannelsChanged(true);
                    break;
                } else {
                    i++;
                }
            }
        }
        this.clickListener.holder.activity.setResult(Activity.RESULT_OK);
        this.clickListener.holder.activity.finish();
    }

    @Override
    public void onFail(Throwable th) {
        ToastUtil.show(this.clickListener.holder.activity.getString(2131822096), false);
    }

    @Override
    public void onFinish() {
        this.clickListener.holder.activity.closeLoadingDialog();
    }
}

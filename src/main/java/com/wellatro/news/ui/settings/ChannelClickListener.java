/*
 * Handles a tap on one city row of the real-estate city picker. If the tapped city's from-id
 * equals that of the activity's current city, the screen just closes. Otherwise it asks the server
 * to switch the channel named by the activity's mChannelId to that city and shows the loading
 * dialog, leaving the outcome to ChannelSwitchCallback, which reads holder and channel back from
 * this listener.
 */
package com.wellatro.news.ui.settings;

import android.text.TextUtils;
import android.view.View;

import com.wellatro.news.ui.newslist.data.EstateSwitchCard;

import unnamed.ChannelApi;
import unnamed.RxTransformers;
import unnamed.ApiFactory;

public class ChannelClickListener implements View.OnClickListener {
    public final RealEstateSwitchCityActivity.ChannelViewHolder holder;
    public final EstateSwitchCard.RealEstateChannel channel;

    public ChannelClickListener(RealEstateSwitchCityActivity.ChannelViewHolder channelViewHolder, EstateSwitchCard.RealEstateChannel realEstateChannel) {
        this.holder = channelViewHolder;
        this.channel = realEstateChannel;
    }

    @Override
    public void onClick(View view) {
        // picking the city that is already current just closes the screen
        if (this.holder.activity.mCurrentRealEstateChannel != null && TextUtils.equals(this.holder.activity.mCurrentRealEstateChannel.getFromId(), this.channel.getFromId())) {
            // TextUtils.equals counts two null from-ids as equal, so a null-id current city
            // matches a null-id tap.
            this.holder.activity.finish();
            return;
        }
        ApiFactory.create(ChannelApi.class).switchRealEstateChannel(this.holder.activity.mChannelId, this.channel.getFromId()).compose(RxTransformers.bindToLifecycle(this.holder.activity)).subscribe(new ChannelSwitchCallback(this));
        this.holder.activity.showLoadingDialog();
    }
}

/*
 * Contract for copying extra fields into a ChannelResult, either from a Channel or from a
 * ChannelResponse.ExtraInfo.
 */
package com.wellatro.news.ui.newslist.newstructure.channel.common.datasource;

import com.wellatro.news.data.Channel;
import com.wellatro.news.ui.newslist.newstructure.channel.common.domain.ChannelResponse;

import unnamed.ChannelResult;

public interface IExtraInfoFiller {
    void fillExtraChannelInfo(ChannelResult result, Channel channel);

    void fillExtraResult(ChannelResult result, ChannelResponse.ExtraInfo extraInfo);

}

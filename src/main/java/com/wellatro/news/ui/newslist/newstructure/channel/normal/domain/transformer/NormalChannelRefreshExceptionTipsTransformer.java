/*
 * Adjusts the tips attached to fetch failures when a channel page refresh fails, by overriding
 * hooks of GenericRefreshExceptionTipsTransformer. Channel kind and subscription status are read
 * once in the constructor and kept in final flags. A transformer built before the user subscribes
 * therefore keeps treating the channel as unsubscribed.
 */
package com.wellatro.news.ui.newslist.newstructure.channel.normal.domain.transformer;

import com.wellatro.news.R;
import com.wellatro.news.data.Channel;
import com.wellatro.news.ui.newslist.newstructure.channel.common.domain.ChannelResponse;
import com.wellatro.news.ui.newslist.newstructure.common.domain.transformer.GenericRefreshExceptionTipsTransformer;
import com.wellatro.thor.domain.exception.BaseFetchDataFailException;
import com.wellatro.thor.domain.exception.FetchDataFailException;
import com.wellatro.thor.domain.exception.NullDataException;

import unnamed.ChannelManager;
import unnamed.ResourceUtils;

/**
 * 频道页刷新导致的异常 出错提示 转换器
 */
public class NormalChannelRefreshExceptionTipsTransformer extends GenericRefreshExceptionTipsTransformer<ChannelResponse> {

    private final boolean isYidianhaoChannel;
    private final boolean isUnbookChannel;
    private final boolean isInsightChannel;

    public NormalChannelRefreshExceptionTipsTransformer(Channel channel) {
        isYidianhaoChannel = Channel.isYidianhaoChannel(channel);
        isInsightChannel = Channel.isInsight(channel);
        isUnbookChannel = !ChannelManager.getInstance().isChannelBooked(channel);
    }

    /**
     * For unsubscribed channels the refresh tip is blanked; subscribed channels keep whatever tip
     * the exception already carries.
     */
    @Override
    public void changeAllMessage(BaseFetchDataFailException baseFetchDataFailException) {
        // No refresh tip for channels the user has not subscribed to
        if(isUnbookChannel){
            baseFetchDataFailException.setRefreshTip("");
        }
    }

    /**
     * The base handling runs first, and then both the refresh tip and the content tip are
     * overwritten with the same filter-words string, replacing whatever the base class set for
     * them.
     */
    @Override
    public void changeNullDataErrorMessage(NullDataException nullDataException) {
        super.changeNullDataErrorMessage(nullDataException);
        nullDataException.setRefreshTip(ResourceUtils.k(R.string.refresh_toast_filter_words));
        nullDataException.setContentTip(ResourceUtils.k(R.string.refresh_toast_filter_words));
    }

    /**
     * Only error code 46 on a Yidianhao channel changes the tips; any other code or channel leaves
     * the exception as it is, because the base method is not called here.
     */
    @Override
    public void changeApiErrorMessage(int errorCode, FetchDataFailException fetchDataFailException) {
        if (errorCode == 46 && isYidianhaoChannel) {
            fetchDataFailException.setRefreshTip(ResourceUtils.k(R.string.refresh_toast_no_more_hints_yidianhao_channel));
            fetchDataFailException.setContentTip(ResourceUtils.k(R.string.refresh_toast_no_more_hints_yidianhao_channel));
        }
    }
}

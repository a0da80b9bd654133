/*
 * Throws NullDataException when a news list response has an empty result list, so any non-empty
 * response passes through unchanged.
 */
package com.wellatro.news.ui.newslist.newstructure.common.data.newslistapiconsumer;

import com.wellatro.thor.domain.exception.NullDataException;

import io.reactivex.functions.Consumer;

import unnamed.NewsListResponse;

public class CheckIfServerListIsEmpty<ChannelNewsListResponse extends NewsListResponse> implements Consumer<ChannelNewsListResponse> {

    @Override
    public void accept(ChannelNewsListResponse channelNewsListResponse) throws Exception {
        if (channelNewsListResponse.getResultList().isEmpty()) {
            throw new NullDataException("");
        }
    }

}

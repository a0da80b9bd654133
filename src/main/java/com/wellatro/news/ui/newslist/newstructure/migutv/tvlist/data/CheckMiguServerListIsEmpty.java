/*
 * Fails the response pipeline with NullDataException when a NewsListResponse carries no classify
 * list at all. An empty but non-null list passes, and other response types are not checked.
 */
package com.wellatro.news.ui.newslist.newstructure.migutv.tvlist.data;

import com.wellatro.thor.domain.exception.NullDataException;

import io.reactivex.functions.Consumer;

import unnamed.BaseNewsListResponse;

public class CheckMiguServerListIsEmpty<ChannelNewsListResponse extends BaseNewsListResponse>
    implements Consumer<ChannelNewsListResponse>{

  @Override
  public void accept(ChannelNewsListResponse channelNewsListResponse) throws Exception {
    if (channelNewsListResponse instanceof NewsListResponse
        && ((NewsListResponse) channelNewsListResponse).miguClassifyList == null) {
      throw new NullDataException("");
    }
  }
}

/*
 * Filters a news-list response in place. It walks the response's miguClassifyList and removes each
 * MiguClassify that is a long-video type, but only while the plugin check passes. Responses that
 * are not NewsListResponse, and null lists, pass through untouched.
 */
package com.wellatro.news.ui.newslist.newstructure.migutv.tvlist.data;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.migu.MiguClassify;

import io.reactivex.functions.Consumer;

import java.util.Iterator;
import java.util.List;

import unnamed.BaseNewsListResponse;
import unnamed.TvLivePluginInfo;

public class CheckMiguInValidCategory<ChannelNewsListResponse extends BaseNewsListResponse>
    implements Consumer<ChannelNewsListResponse>{

  private boolean canFilterInValidCategory(MiguClassify miguClassify) {
    return miguClassify.isLongVideoType() && TvLivePluginInfo.isPluginEnabled("zhiboplug", 177, false);
  }

  @Override
  public void accept(ChannelNewsListResponse channelNewsListResponse) throws Exception {
    if (channelNewsListResponse instanceof NewsListResponse) {
      List<Card> classList = ((NewsListResponse) channelNewsListResponse).miguClassifyList;
      if (classList != null) {
        // Removal goes through the iterator so the list can shrink during the walk without a
        // ConcurrentModificationException. Cards that are not MiguClassify are always kept.
        Iterator<Card> it = classList.iterator();
        while (it.hasNext()) {
          Card card = it.next();
          if (card instanceof MiguClassify) {
            if (canFilterInValidCategory((MiguClassify) card)) {
              it.remove();
            }
          }
        }
      }
    }
  }
}

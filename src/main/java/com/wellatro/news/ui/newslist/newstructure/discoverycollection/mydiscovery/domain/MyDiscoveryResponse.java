/*
 * Card-list response carrying ThemeSubscribedChannel items and a has-next-page flag, both handed
 * straight to AdCardListResponse.
 */
package com.wellatro.news.ui.newslist.newstructure.discoverycollection.mydiscovery.domain;

import com.wellatro.news.ui.newthememode.entity.ThemeSubscribedChannel;

import java.util.List;

import unnamed.AdCardListResponse;

public class MyDiscoveryResponse extends AdCardListResponse<ThemeSubscribedChannel> {

    /**
     * The repository builds it with the task's channel list and false.
     */
    public MyDiscoveryResponse(List<ThemeSubscribedChannel> itemList, boolean hasNextPage) {
        super(itemList, hasNextPage);
    }
}

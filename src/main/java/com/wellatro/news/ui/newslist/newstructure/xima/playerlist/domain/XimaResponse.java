/*
 * Wraps one page of Ximalaya SDK Track items, the ad position and a has-more flag by passing them
 * unchanged to AdCardListResponse.
 */
package com.wellatro.news.ui.newslist.newstructure.xima.playerlist.domain;

import com.ximalaya.ting.android.opensdk.model.track.Track;

import java.util.List;

import unnamed.AdCardListResponse;

public class XimaResponse extends AdCardListResponse<Track> {

    public XimaResponse(List<Track> urls, int adPos, boolean hasMore) {
        super(urls, adPos, hasMore);
    }
}

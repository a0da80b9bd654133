/*
 * Immutable holder for the six strings that VerticalRepository reads to fetch a vertical and to
 * tag its cards with channel and group info. fromVerticalData copies them directly from a
 * presentation-layer VerticalData.
 */
package com.wellatro.news.ui.newslist.newstructure.vertical.domain;

import com.wellatro.news.ui.newslist.newstructure.vertical.presentation.VerticalData;

import unnamed.BaseRequest;

public class VerticalRequest extends BaseRequest {
    public final String verticalId;
    public final String verticalName;
    public final String verticalTemplate;

    public final String groupFromId;
    public final String channelId;
    public final String channelFromId;

    /**
     * All six parameters are Strings in a fixed order, so swapped arguments still compile.
     * fromVerticalData passes them in this same order, with channelId before channelFromid.
     */
    public VerticalRequest(String verticalId, String verticalName, String verticalTemplate, String groupFromId, String channelId, String channelFromid) {
        this.verticalId = verticalId;
        this.verticalName = verticalName;
        this.verticalTemplate = verticalTemplate;
        this.groupFromId = groupFromId;
        this.channelFromId = channelFromid;
        this.channelId = channelId;
    }

    public static VerticalRequest fromVerticalData(VerticalData verticalData) {
        return new VerticalRequest(
                verticalData.verticalId, verticalData.verticalName, verticalData.verticalTemplate,
                verticalData.groupFromId, verticalData.channelId, verticalData.channelFromid
        );
    }
}

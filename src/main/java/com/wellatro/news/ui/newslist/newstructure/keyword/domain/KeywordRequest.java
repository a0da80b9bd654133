/*
 * Immutable set of nine query values that serves as the request type for the refresh and load-more
 * keyword use cases. fromKeywordData copies every value across from KeywordData in the
 * constructor's parameter order.
 */
package com.wellatro.news.ui.newslist.newstructure.keyword.domain;

import com.wellatro.news.ui.newslist.newstructure.keyword.presentation.KeywordData;

import unnamed.BaseRequest;

public class KeywordRequest extends BaseRequest {

    public final String groupId;
    public final String groupFromId;
    public final String channelId;
    public final String keyword;
    public final String keywordId;
    public final String keywordType;
    public final String cType;
    public final String actionSource;
    public final int sourceType;

    /**
     * Eight of the parameters are String, so swapping two of them still compiles. The only int,
     * sourceType, comes last.
     */
    public KeywordRequest(String groupId, String groupFromId, String channelId,
                          String keyword, String keywordId, String keywordType, String cType, String actionSource,
                          int sourceType) {
        this.groupId = groupId;
        this.groupFromId = groupFromId;
        this.channelId = channelId;
        this.keyword = keyword;
        this.keywordId = keywordId;
        this.keywordType = keywordType;
        this.cType = cType;
        this.actionSource = actionSource;
        this.sourceType = sourceType;
    }

    /**
     * Reads the fields of data directly, so data must not be null. Null field values are copied
     * through unchecked.
     */
    public static KeywordRequest fromKeywordData(KeywordData data) {
        return new KeywordRequest(data.groupId, data.groupFromId, data.channelId,
                data.keyword, data.keywordId, data.keywordType, data.cType, data.actionSource, data.sourceType);
    }
}

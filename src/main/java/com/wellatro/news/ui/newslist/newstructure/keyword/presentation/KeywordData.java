/*
 * Holds the parameters of one keyword channel as public final fields, which can only be filled
 * through the nested Builder because the constructor is private. Instances are Serializable so
 * they can travel in a Bundle, as SearchChannelFragment does under KEYWORD_DATA. getUniqueIdentify
 * derives an identity string from five of the fields.
 */
package com.wellatro.news.ui.newslist.newstructure.keyword.presentation;

import java.io.Serializable;

import unnamed.UniqueIdentifiable;

public class KeywordData implements Serializable, UniqueIdentifiable {
    /**
     * Bundle key that SearchChannelFragment uses both to store an instance and to read it back, so
     * the writer and the reader must use this same constant.
     */
    public static final String KEYWORD_DATA = "keyword_data";
    /**
     * Kept fixed so serialized instances stay readable after compatible class changes; changing it
     * makes older serialized forms fail to deserialize.
     */
    private static final long serialVersionUID = 997823458811301096L;
    public final String actionSource;
    public final String channelId;
    public final String cType;
    public final String groupFromId;
    public final String groupId;
    public final String keyword;
    public final String keywordId;

    public final String keywordType;
    public final int sourceType;
    public static Builder newBuilder() {
        return new Builder();
    }

    @Override
    public String getUniqueIdentify() {
        // Concatenation writes a null field as the text null: groupId g, groupFromId unset,
        // channelId c, keyword k and keywordId 1 give gnullck1. keywordType, cType, actionSource
        // and sourceType play no part in identity.
        return groupId + groupFromId + channelId + keyword + keywordId;
    }

    private KeywordData(Builder builder) {
        groupId = builder.groupId;
        groupFromId = builder.groupFromId;
        channelId = builder.channelId;
        keyword = builder.keyword;
        keywordId = builder.keywordId;
        keywordType = builder.keywordType;
        cType = builder.cType;
        actionSource = builder.actionSource;
        sourceType = builder.sourceType;
    }

    /**
     * Mutable and reusable: each build call copies the current values into a new instance. A
     * String field that was never set stays null, and sourceType stays 0.
     */
    public static final class Builder {
        private String actionSource;
        private String channelId;
        private String cType;
        private String groupFromId;
        private String groupId;
        private String keyword;
        private String keywordId;
        private String keywordType;
        private int sourceType;

        public Builder actionSource(String actionSource) {
            this.actionSource = actionSource;
            return this;
        }

        public KeywordData build() {
            return new KeywordData(this);
        }

        public Builder cType(String cType) {
            this.cType = cType;
            return this;
        }

        public Builder channelId(String channelId) {
            this.channelId = channelId;
            return this;
        }

        public Builder groupFromId(String groupFromId) {
            this.groupFromId = groupFromId;
            return this;
        }

        public Builder groupId(String groupId) {
            this.groupId = groupId;
            return this;
        }

        public Builder keyword(String keyword) {
            this.keyword = keyword;
            return this;
        }

        public Builder keywordId(String keywordId) {
            this.keywordId = keywordId;
            return this;
        }

        public Builder keywordType(String keywordType) {
            this.keywordType = keywordType;
            return this;
        }

        public Builder sourceType(int sourceType) {
            this.sourceType = sourceType;
            return this;
        }

        /**
         * Private, so newBuilder is the only way to obtain a Builder.
         */
        private Builder() {
        }
    }
}

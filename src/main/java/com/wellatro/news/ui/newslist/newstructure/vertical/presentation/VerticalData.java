/*
 * Carries the identifiers of one vertical list through fragment arguments as a Serializable, and
 * can only be built through its Builder because the constructor is private. Every field is final
 * and copied from the builder at build time, so later builder calls do not change an instance that
 * is already built. Presenters turn it into a VerticalRequest, and getUniqueIdentify derives an
 * identity from four of its fields.
 */
package com.wellatro.news.ui.newslist.newstructure.vertical.presentation;

import java.io.Serializable;

import unnamed.UniqueIdentifiable;

public class VerticalData implements Serializable, UniqueIdentifiable {
    /**
     * Kept fixed so that an instance written into a Bundle by newInstance reads back through
     * getSerializable against this class.
     */
    private static final long serialVersionUID = 2471055249553250057L;

    public static final String VERTICAL_DATA = "vertical_data";

    public final String verticalId;
    public final String verticalName;
    public final String verticalTemplate;
    public final String groupFromId;
    public final String groupId;
    public final String channelId;
    public final String channelFromid;
    public final int sourceType;

    private VerticalData(Builder builder) {
        // sourceType is 24 for every instance, and the builder has no setter for it.
        sourceType = 24;
        verticalId = builder.verticalId;
        verticalName = builder.verticalName;
        verticalTemplate = builder.verticalTemplate;
        groupFromId = builder.groupFromId;
        groupId = builder.groupId;
        channelId = builder.channelId;
        channelFromid = builder.channelFromid;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    @Override
    public String getUniqueIdentify() {
        // Plain string concatenation with no separator, using only verticalId, verticalName,
        // verticalTemplate and groupFromId; groupId and the two channel fields do not count. A
        // null field is written as the text null, so ids a, b and c with no groupFromId give
        // abcnull.
        return verticalId + verticalName + verticalTemplate + groupFromId;
    }

    public static final class Builder {

        private String verticalId;
        private String verticalName;
        private String verticalTemplate;
        private String groupFromId;
        private String groupId;
        private String channelId;
        private String channelFromid;

        private Builder() {
        }

        public Builder verticalId(String val) {
            verticalId = val;
            return this;
        }

        public Builder verticalName(String val) {
            verticalName = val;
            return this;
        }

        public Builder verticalTemplate(String val) {
            verticalTemplate = val;
            return this;
        }

        public Builder groupFromId(String val) {
            groupFromId = val;
            return this;
        }

        public Builder groupId(String val) {
            groupId = val;
            return this;
        }

        public Builder channelId(String val) {
            channelId = val;
            return this;
        }

        public Builder channelFromid(String val) {
            channelFromid = val;
            return this;
        }

        public VerticalData build() {
            return new VerticalData(this);
        }
    }
}

/*
 * Carries an album's detail data as an event object: callers chain Builder setters to fill in any
 * of the sixteen values, then call build, which copies each one into the event's matching public
 * field. Nothing is validated or required, so any value never set stays at its Java default (null,
 * false or 0). The event is Serializable, so it can be passed where serialized objects are needed,
 * and its fields stay public and can still be changed after building.
 */
package com.wellatro.news.event.xima;

import com.wellatro.news.event.IBaseEvent;

import java.io.Serializable;

/**
 * 喜马拉雅专辑详情页封装数据
 */
public class XimaAlbumDetailGetDataEvent implements IBaseEvent, Serializable {

    public String albumId;
    public boolean isPaid;
    public String title;
    public String coverImage;
    public long subscribeCount;
    public long playTimes;
    public String summary;
    public int trackCount;
    public String price;
    public boolean isLike;
    public String docId;
    public boolean removed;
    public int priceType;
    public boolean isBought;
    public String source;
    public boolean allowFavorite;

    /**
     * Private so instances come only from Builder.build; it copies the builder's values at this
     * moment, so setter calls made on the same builder afterwards do not reach an event already
     * built.
     */
    private XimaAlbumDetailGetDataEvent(Builder builder) {
        albumId = builder.albumId;
        isPaid = builder.isPaid;
        title = builder.title;
        coverImage = builder.coverImage;
        subscribeCount = builder.subscribeCount;
        playTimes = builder.playTimes;
        summary = builder.summary;
        trackCount = builder.trackCount;
        price = builder.price;
        isLike = builder.isLike;
        docId = builder.docId;
        removed = builder.removed;
        priceType = builder.priceType;
        isBought = builder.isBought;
        source = builder.source;
        allowFavorite = builder.allowFavorite;
    }

    /**
     * Each setter stores one value and returns this so calls can be chained; a builder may be
     * reused, and each build call yields a new event with the values set so far.
     */
    public static final class Builder {
        private String albumId;
        private boolean isPaid;
        private String title;
        private String coverImage;
        private long subscribeCount;
        private long playTimes;
        private String summary;
        private int trackCount;
        private String price;
        private boolean isLike;
        private String docId;
        private boolean removed;
        private int priceType;
        private boolean isBought;
        private String source;
        private boolean allowFavorite;

        public Builder() {
        }

        public Builder setAlbumId(String albumId) {
            this.albumId = albumId;
            return this;
        }

        /**
         * Stores the isPaid flag; the setter name drops the is prefix, as setLike and setBought
         * do.
         */
        public Builder setPaid(boolean isPaid) {
            this.isPaid = isPaid;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setCoverImage(String coverImage) {
            this.coverImage = coverImage;
            return this;
        }

        public Builder setSubscribeCount(long subscribeCount) {
            this.subscribeCount = subscribeCount;
            return this;
        }

        public Builder setPlayTimes(long playTimes) {
            this.playTimes = playTimes;
            return this;
        }

        public Builder setSummary(String summary) {
            this.summary = summary;
            return this;
        }

        public Builder setTrackCount(int trackCount) {
            this.trackCount = trackCount;
            return this;
        }

        public Builder setPrice(String price) {
            this.price = price;
            return this;
        }

        public Builder setLike(boolean isLike) {
            this.isLike = isLike;
            return this;
        }

        public Builder setDocId(String docId) {
            this.docId = docId;
            return this;
        }

        public Builder setRemoved(boolean removed) {
            this.removed = removed;
            return this;
        }

        /**
         * Plain int with no range check here; the price itself is kept separately as a String.
         */
        public Builder setPriceType(int priceType) {
            this.priceType = priceType;
            return this;
        }

        public Builder setBought(boolean isBought) {
            this.isBought = isBought;
            return this;
        }

        public Builder setSource(String source) {
            this.source = source;
            return this;
        }

        public Builder setAllowFavorite(boolean allowFavorite) {
            this.allowFavorite = allowFavorite;
            return this;
        }

        /**
         * Returns a fresh event on every call; calling build twice gives two distinct objects with
         * equal field values.
         */
        public XimaAlbumDetailGetDataEvent build() {
            return new XimaAlbumDetailGetDataEvent(this);
        }
    }
}

/*
 * Immutable request for the theme discovery list. It carries an album id and a content id string,
 * which the remote data source sends as the album_id and contentids parameters. Values are set
 * through Builder and copied once by the private constructor; a value never set stays null.
 */
package com.wellatro.news.ui.newslist.newstructure.discoverycollection.discoverylist.domain;

import unnamed.BaseRequest;

public class ThemeDiscoverListRequest extends BaseRequest {
    public String getAlbum_id() {
        return album_id;
    }

    public String getContentids() {
        return contentids;
    }

    private final String album_id;
    private final String contentids;

    private ThemeDiscoverListRequest(Builder builder) {
        this.album_id = builder.album_id;
        this.contentids = builder.contentids;
    }

    public static final class Builder {
        private String album_id;
        private String contentids;

        /**
         * Each build creates a new request from the builder's current values, so later setter
         * calls leave requests already built unchanged.
         */
        public ThemeDiscoverListRequest build() {
            return new ThemeDiscoverListRequest(this);
        }

        public Builder setAlbum_id(String album_id) {
            this.album_id = album_id;
            return this;
        }

        public Builder setContentids(String contentids) {
            this.contentids = contentids;
            return this;
        }
    }
}

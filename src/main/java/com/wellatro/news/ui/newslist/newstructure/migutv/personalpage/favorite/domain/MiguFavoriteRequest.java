/*
 * Carries the favorites type; "tvstation", in any letter case, selects channel-card parsing.
 */
package com.wellatro.news.ui.newslist.newstructure.migutv.personalpage.favorite.domain;

import unnamed.BaseRequest;

public class MiguFavoriteRequest extends BaseRequest {
    public String type;

    public MiguFavoriteRequest(String type) {
        this.type = type;
    }
}

/*
 * Holds the ids that the remote source joins with ';' for one delete call.
 */
package com.wellatro.news.ui.newslist.newstructure.migutv.personalpage.favorite.domain;

import java.util.List;

import unnamed.BaseRequest;

public class MiguDeleteFavoriteRequest extends BaseRequest {
    public List<String> list;

    public MiguDeleteFavoriteRequest(List<String> list) {
        this.list = list;
    }
}

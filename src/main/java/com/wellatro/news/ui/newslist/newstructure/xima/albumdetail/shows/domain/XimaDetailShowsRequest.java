/*
 * Mutable request for an album's tracks; the repository rewrites start and count and clears
 * selectShows as paging proceeds.
 */
package com.wellatro.news.ui.newslist.newstructure.xima.albumdetail.shows.domain;

import unnamed.BaseRequest;

public class XimaDetailShowsRequest extends BaseRequest {

    public String docId;
    public int start;
    public int count;
    public boolean selectShows;

    public XimaDetailShowsRequest(String docId) {
        this.docId = docId;
    }
}

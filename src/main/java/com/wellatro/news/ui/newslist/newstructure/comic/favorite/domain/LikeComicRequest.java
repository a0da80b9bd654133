/*
 * Holds the docId for a like request together with a fixed type string.
 */
package com.wellatro.news.ui.newslist.newstructure.comic.favorite.domain;

import unnamed.BaseData;

public class LikeComicRequest extends BaseData {
    private final String docId;

    public LikeComicRequest(String docId) {
        this.docId = docId;
    }

    public String getDocId() {
        return docId;
    }

    /**
     * Returns "doc" for every request, whatever docId holds.
     */
    public String getType() {
        return "doc";
    }
}

/*
 * Immutable holder for the docId sent with a dislike request; the value is stored as given,
 * including null.
 */
package com.wellatro.news.ui.newslist.newstructure.comic.favorite.domain;

import com.wellatro.thor.annotation.RefreshScope;

import unnamed.BaseData;

@RefreshScope
public class DislikeComicRequest extends BaseData {
    private final String docId;

    public DislikeComicRequest(String docId) {
        this.docId = docId;
    }

    public String getDocId() {
        return docId;
    }
}

/*
 * Builds a typed list response from parsed items, their count and the hasMore flag.
 */
package com.wellatro.news.ui.newslist.newstructure.comic.common;

import java.util.List;

import unnamed.AdCardListResponse;

public interface ResponseGenerator<K, T extends AdCardListResponse<K>> {
    T generate(List<K> list, int count, boolean hasMore);
}

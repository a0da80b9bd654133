package com.wellatro.news.ui.newslist.newstructure.common.data.helper;

/**
 * Counts the pages that hold a repository's data, so the repository knows when its list is in use.
 */
public interface IReferenceCounter {

    void increaseRefCount();

    void decreaseRefCount();
}

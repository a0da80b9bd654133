package com.wellatro.news.ui.newslist.newstructure.keyword.presentation;

/**
 * A feed that mixes full-width items (span 2) with half-width ones (span 1) in a two-column grid.
 */
public interface IMixFeedIndex {

    int getSpanSize(int position);

    /**
     * First index of the run of half-width items that contains the given position.
     */
    int getIndexBefore(int position);

    /**
     * Last index of the run of half-width items after the given position.
     */
    int getIndexAfter(int position);
}

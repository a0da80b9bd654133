/*
 * Carries the favorites chosen for deletion to the repository's delete call.
 */
package com.wellatro.news.ui.newslist.newstructure.comic.favorite.domain;

import com.wellatro.news.ui.newslist.newstructure.comic.favorite.bean.ComicFavoriteBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import unnamed.BaseData;

public class DeleteComicFavoritesRequest extends BaseData {
    private final List<ComicFavoriteBean> mList = new ArrayList<>();

    public DeleteComicFavoritesRequest(List<ComicFavoriteBean> list) {
        // A null or empty list leaves mList empty instead of failing. The elements are copied into
        // mList, so later additions or removals in the caller's list do not reach this request.
        if (list != null && !list.isEmpty()) {
            mList.addAll(list);
        }
    }

    public List<ComicFavoriteBean> getDeletedComicFavoriteList() {
        // Returns a read-only view: callers cannot add or remove entries through it.
        return Collections.unmodifiableList(mList);
    }
}

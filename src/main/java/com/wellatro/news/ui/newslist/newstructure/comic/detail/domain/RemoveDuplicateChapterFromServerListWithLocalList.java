/*
 * Edits a catalog response in place by dropping every chapter already held in a local list, then
 * stores the count of what remains in newItemCount.
 */
package com.wellatro.news.ui.newslist.newstructure.comic.detail.domain;

import com.wellatro.news.data.comic.ComicChapter;

import io.reactivex.functions.Consumer;

import java.util.Iterator;
import java.util.List;

/**
 * remove duplicate data
 */
public class RemoveDuplicateChapterFromServerListWithLocalList implements Consumer<ComicCatalogResponse> {

    private List<ComicChapter> localList;

    public RemoveDuplicateChapterFromServerListWithLocalList(List<ComicChapter> localList) {
        this.localList = localList;
    }

    @Override
    public void accept(ComicCatalogResponse response) throws Exception {
        // A null response or an empty list returns early, leaving newItemCount as it was.
        if (response == null || response.itemList == null || response.itemList.isEmpty()) {
            return;
        }
        Iterator<ComicChapter> iterator = response.itemList.iterator();
        while (iterator.hasNext()) {
            // Membership uses ComicChapter.equals, and removal goes through the iterator so the
            // list can change during traversal without a ConcurrentModificationException.
            if (localList.contains(iterator.next())) {
                iterator.remove();
            }
        }
        // Example: the server sends 5 chapters and 2 are already local, so newItemCount becomes 3.
        response.newItemCount = response.itemList.size();
    }
}

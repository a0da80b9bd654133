/*
 * Card action helper for comic albums that keeps no state and ignores any related data passed to
 * updateRelatedData.
 */
package com.wellatro.news.ui.newslist.newstructure.comic.helper;

import com.wellatro.news.data.comic.ComicAlbum;
import com.wellatro.news.ui.newslist.cardWidgets.viewholder.ActionHelperRelatedData;
import com.wellatro.news.ui.newslist.newstructure.card.helper.IActionHelper;

public class ComicWriteCommentActionHelper implements IActionHelper<ComicAlbum> {

    @Override
    public void updateRelatedData(ActionHelperRelatedData actionHelperRelatedData) {

    }
}

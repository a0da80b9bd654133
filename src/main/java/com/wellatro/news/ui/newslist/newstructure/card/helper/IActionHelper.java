package com.wellatro.news.ui.newslist.newstructure.card.helper;

import com.wellatro.news.ui.newslist.cardWidgets.viewholder.ActionHelperRelatedData;

/** Handles the user actions on one kind of list card; gets the list's context before any action. */
public interface IActionHelper<T> {
    void updateRelatedData(ActionHelperRelatedData relatedData);
}

package com.wellatro.news.ui.content.web;

import com.wellatro.news.data.card.Card;

/** How a doc's page is shown: an article in the app's page over its comment list, or the source's web page. */
public class ContentTest {

    public enum ContentType {
        WEB_COMMENT,
        WEB
    }

    public static ContentType getContentType(Card card) {
        return card.mediaType == 0 ? ContentType.WEB_COMMENT : ContentType.WEB;
    }
}

package com.wellatro.news.ui.newslist.newstructure.card.helper;

import com.wellatro.news.data.Comment;
import com.wellatro.news.data.card.Card;

/** The highlighted ("amazing") comment shown under a card, and its thumb up. */
public interface IAmazingCommentActionHelper<T extends Card> {
    Comment getAmazingComment(T card);

    Comment thumbUpAmazingComment(T card, Comment comment);

    void reportThumbUpAmazingComment(T card);
}

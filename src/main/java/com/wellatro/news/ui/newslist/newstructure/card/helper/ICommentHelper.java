package com.wellatro.news.ui.newslist.newstructure.card.helper;

/** Marks helpers of cards that can be commented on. */
public interface ICommentHelper<T> {
}

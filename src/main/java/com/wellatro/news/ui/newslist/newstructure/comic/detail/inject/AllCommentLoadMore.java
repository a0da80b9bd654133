package com.wellatro.news.ui.newslist.newstructure.comic.detail.inject;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

/**
 * Qualifies the use case that loads more of all comments of a comic.
 */
@Qualifier
@Documented
@Retention(RetentionPolicy.RUNTIME)
public @interface AllCommentLoadMore {
}

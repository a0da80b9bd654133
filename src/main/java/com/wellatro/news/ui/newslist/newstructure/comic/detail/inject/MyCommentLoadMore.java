package com.wellatro.news.ui.newslist.newstructure.comic.detail.inject;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

/**
 * Qualifies the use case that loads more of the user's own comments on a comic.
 */
@Qualifier
@Documented
@Retention(RetentionPolicy.RUNTIME)
public @interface MyCommentLoadMore {
}

/*
 * Annotation with no members, kept only in source, for marking follow page type values.
 */
package com.wellatro.news.follow.presentation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface FollowFeedContract$FOLLOW_PAGE_TYPE {
}

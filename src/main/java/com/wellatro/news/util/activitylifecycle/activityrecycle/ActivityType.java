package com.wellatro.news.util.activitylifecycle.activityrecycle;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks what kind of content an activity shows, so stacked activities of one kind can be recycled.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface ActivityType {

    ActivityContentType value();

    enum ActivityContentType {
        FEED_LIST_ACTIVITY,
        NEWS_CONTENT_ACTIVITY
    }
}

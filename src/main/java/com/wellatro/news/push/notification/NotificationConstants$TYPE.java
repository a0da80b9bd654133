/*
 * Source-retention marker annotation with no members, discarded at compile time.
 */
package com.wellatro.news.push.notification;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface NotificationConstants$TYPE {
}

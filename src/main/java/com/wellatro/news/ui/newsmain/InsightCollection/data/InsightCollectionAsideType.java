/*
 * String constants for the direction a collection response reports, matched against the response
 * direction field.
 */
package com.wellatro.news.ui.newsmain.InsightCollection.data;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface InsightCollectionAsideType {
    String DEFAULT = "NONE";
    String INCREASE = "increase";
    String DECREASE = "decrease";
}

/*
 * Declares a source-retained annotation with no members, discarded at compile time.
 */
package com.wellatro.news.helper;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface ImageSize$IMAGE_SIZE {
}

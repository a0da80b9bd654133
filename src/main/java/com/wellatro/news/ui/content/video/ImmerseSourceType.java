package com.wellatro.news.ui.content.video;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/** Marks an int that says where the immersive video page gets its videos from. */
@Retention(RetentionPolicy.SOURCE)
public @interface ImmerseSourceType {
}

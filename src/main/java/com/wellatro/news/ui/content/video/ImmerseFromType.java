package com.wellatro.news.ui.content.video;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/** Marks an int that says from which kind of page the immersive video page was opened. */
@Retention(RetentionPolicy.SOURCE)
public @interface ImmerseFromType {
}

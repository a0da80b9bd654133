/*
 * RESUME and PAUSE as int constants kept only in source.
 */
package com.wellatro.event;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface RedEnvelopEventType {

    int RESUME = 1, PAUSE = 2;
}

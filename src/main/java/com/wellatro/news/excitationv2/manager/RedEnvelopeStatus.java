/*
 * Groups three int status constants for red envelopes under an annotation kept only in source.
 */
package com.wellatro.news.excitationv2.manager;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface RedEnvelopeStatus {
    int LODING = 1;
    int SHOWCOIN = 2;
    int PAUSE = 3;
}

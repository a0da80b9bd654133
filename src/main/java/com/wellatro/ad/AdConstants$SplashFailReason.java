/*
 * Source-only marker annotation with no members; compilation discards it.
 */
package com.wellatro.ad;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface AdConstants$SplashFailReason {
}

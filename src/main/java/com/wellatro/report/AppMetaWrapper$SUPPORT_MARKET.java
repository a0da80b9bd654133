/*
 * A marker annotation with no members, kept in source only and dropped by the compiler.
 */
package com.wellatro.report;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface AppMetaWrapper$SUPPORT_MARKET {}

package com.wellatro.thor.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

/**
 * Qualifies the {@link io.reactivex.Scheduler} that use cases deliver their results on (the main thread).
 */
@Qualifier
@Documented
@Retention(RetentionPolicy.RUNTIME)
public @interface UI {
}

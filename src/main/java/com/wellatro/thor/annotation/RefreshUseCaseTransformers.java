package com.wellatro.thor.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

/**
 * Qualifies the set of {@link io.reactivex.ObservableTransformer}s applied to a refresh use case's stream.
 */
@Qualifier
@Documented
@Retention(RetentionPolicy.RUNTIME)
public @interface RefreshUseCaseTransformers {
}

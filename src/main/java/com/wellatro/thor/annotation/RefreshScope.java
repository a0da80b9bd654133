package com.wellatro.thor.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

/**
 * Dagger scope of one refreshable list page: its use cases, repositories and presenters live as long as the page.
 */
@Scope
@Documented
@Retention(RetentionPolicy.RUNTIME)
public @interface RefreshScope {
}

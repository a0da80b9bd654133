package com.wellatro.news.ui.newslist.newstructure.migutv.navi.inject;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

/**
 * Dagger scope of the Migu TV channel graph: its repository is shared by all channel lists built
 * from one component.
 */
@Scope
@Documented
@Retention(RetentionPolicy.RUNTIME)
public @interface MiGuScope {
}

package com.wellatro.news.ui.newslist.newstructure.common.inject;

/**
 * Module of the user component. The user-scoped repositories are bound through their @Inject
 * constructors, so it provides nothing itself.
 */
@dagger.Module
public class RepositoryModule {
}

/*
 * Dagger Factory that builds ComicCommentRepository. It either resolves a CommentRemoteDataSource
 * from a Provider or takes one passed in directly. Every path calls the constructor, so each call
 * returns a new repository.
 */
package com.wellatro.news.ui.newslist.newstructure.comic.detail.data;

import unnamed.CommentRemoteDataSource;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ComicCommentRepository_Factory implements Factory<ComicCommentRepository> {
  private final Provider<CommentRemoteDataSource> remoteDataSourceProvider;

  public ComicCommentRepository_Factory(
      Provider<CommentRemoteDataSource> remoteDataSourceProvider) {
    this.remoteDataSourceProvider = remoteDataSourceProvider;
  }

  @Override
  public ComicCommentRepository get() {
    // Resolves the provider again on each get and passes the result to the constructor.
    return provideInstance(remoteDataSourceProvider);
  }

  public static ComicCommentRepository_Factory create(
      Provider<CommentRemoteDataSource> remoteDataSourceProvider) {
    return new ComicCommentRepository_Factory(remoteDataSourceProvider);
  }

  public static ComicCommentRepository provideInstance(
      Provider<CommentRemoteDataSource> remoteDataSourceProvider) {
    // provider.get() is called here, so each repository gets whatever instance the provider
    // supplies at that moment.
    return new ComicCommentRepository(remoteDataSourceProvider.get());
  }

  public static ComicCommentRepository newComicCommentRepository(
      CommentRemoteDataSource remoteDataSource) {
    return new ComicCommentRepository(remoteDataSource);
  }
}

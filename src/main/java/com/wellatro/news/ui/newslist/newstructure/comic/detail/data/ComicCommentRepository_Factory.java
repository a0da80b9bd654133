package com.wellatro.news.ui.newslist.newstructure.comic.detail.data;

import unnamed.CommentRemoteDataSource;
import unnamed.b34;
import unnamed.n44;

/**
 * Injection factory: every get builds a new repository from the provider's current data source.
 */
public final class ComicCommentRepository_Factory implements b34<ComicCommentRepository> {
  private final n44<CommentRemoteDataSource> remoteDataSourceProvider;

  public ComicCommentRepository_Factory(
      n44<CommentRemoteDataSource> remoteDataSourceProvider) {
    this.remoteDataSourceProvider = remoteDataSourceProvider;
  }

  @Override
  public ComicCommentRepository get() {
    return provideInstance(remoteDataSourceProvider);
  }

  public static ComicCommentRepository_Factory create(
      n44<CommentRemoteDataSource> remoteDataSourceProvider) {
    return new ComicCommentRepository_Factory(remoteDataSourceProvider);
  }

  public static ComicCommentRepository provideInstance(
      n44<CommentRemoteDataSource> remoteDataSourceProvider) {
    // The provider is read on each call, not once when the factory is built.
    return new ComicCommentRepository(remoteDataSourceProvider.get());
  }

  public static ComicCommentRepository newComicCommentRepository(
      CommentRemoteDataSource remoteDataSource) {
    return new ComicCommentRepository(remoteDataSource);
  }
}

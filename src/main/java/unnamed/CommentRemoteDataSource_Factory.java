/*
 * Dagger factory for CommentRemoteDataSource: create() hands back one shared factory, while each
 * get() builds a new data source, which needs no dependencies.
 */
package unnamed;

import dagger.internal.Factory;

/**
 * Injection factory: a new data source on each get().
 */
public final class CommentRemoteDataSource_Factory implements Factory<CommentRemoteDataSource> {
  private static final CommentRemoteDataSource_Factory INSTANCE = new CommentRemoteDataSource_Factory();

  @Override
  public CommentRemoteDataSource get() {
    return new CommentRemoteDataSource();
  }

  public static CommentRemoteDataSource_Factory create() {
    return INSTANCE;
  }
}

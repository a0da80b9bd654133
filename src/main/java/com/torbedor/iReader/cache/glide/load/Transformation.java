package com.torbedor.iReader.cache.glide.load;

import com.torbedor.iReader.cache.glide.load.engine.Resource;

/**
 * An interface for supporting arbitrary transformations on {@link Resource}s.
 *
 * @param <T> The type contained by the {@link Resource} this {@link Transformation} acts on.
 */
public interface Transformation<T> {
  /**
   * Returns a Resource of the same type T, so transformations can be chained. The ID below feeds
   * cache keys, so changing it leaves entries stored under the old ID unused.
   */
  Resource<T> transform(Resource<T> resource, int outWidth, int outHeight);

  /**
   * Returns a unique (relative to other {@link Transformation}s) ID string used
   * in cache keys.
   *
   * <p>
   *     To be safe from Proguard and in case of cache collisions, a nested qualified class name
   *     should be used.
   * </p>
   */
  String getId();
}

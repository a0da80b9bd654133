package com.torbedor.iReader.cache.glide.load.data;

import com.torbedor.iReader.cache.glide.Priority;

/**
 * An interface for lazily retrieving data that represents an image.
 *
 * @param <T> The type of data that will be retrieved.
 */
public interface DataFetcher<T> {
  /**
   * Returns an object that represents the resource.
   *
   * <p>
   *   This method can perform long running blocking operations. The prority parameter can be used by
   *   implementations to choose which requests to complete first if many loads have started. It is
   *   only a suggestion however.
   * </p>
   *
   * @param priority The priority with which this request should be considered relative to other
   *                 requests.
   */
  T loadData(Priority priority) throws Exception;

  /**
   * Cleanup or recycle any resources used by this data fetcher, such as Streams.
   */
  void cleanup();

  /**
   * Identifies the data being fetched. loadData may block, and cancel may have no effect, so
   * cleanup should still run after a cancelled load to release streams.
   */
  String getId();

  /**
   * Attempt to cancel this request.
   *
   * <p>
   *   This is a suggestion and it is both possible and common that the underlying operation will
   *   not be cancelled.
   * </p>
   */
  void cancel();
}

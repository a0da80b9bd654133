package com.torbedor.iReader.cache.glide.load;

import java.io.OutputStream;

/**
 * @param <T> The type of the data that will be written.
 */
public interface Encoder<T> {
  /**
   * Writes the given data to the given output stream and returns True if the write completed
   * successfully and should be committed.
   *
   * @param data The data to write.
   */
  boolean encode(T data, OutputStream os);

  /**
   * Returns a non-null string unique id for the encoder.
   */
  String getId();
}

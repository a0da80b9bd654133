package com.torbedor.iReader.cache.glide.load;

import com.torbedor.iReader.cache.glide.load.engine.Resource;

import java.io.IOException;

/**
 * Responsible for decoding resources that can be moved from source to source. For example a file
 * resource can be decoded into a {@link android.graphics.Bitmap}.
 *
 * @param <T> The type of the source of the resource. For example {@link java.io.File}.
 * @param <Z> The type of the object the resource will be decoded to. For example {@link android
 *            .graphics.Bitmap}.
 */
public interface ResourceDecoder<T, Z> {
  /**
   * width and height give the requested output size. A failed read surfaces as IOException.
   */
  Resource<Z> decode(T source, int width, int height) throws IOException;
  /**
   * getId is a String identifier for this decoder.
   */
  String getId();

}

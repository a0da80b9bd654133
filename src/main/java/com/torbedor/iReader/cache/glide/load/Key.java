package com.torbedor.iReader.cache.glide.load;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;

/**
 * Representative uniquely identifies a resource.
 *
 * This is used for both memory and disk cache keys.
 */
public interface Key {
  /**
   * Charset for writing key strings into the disk cache digest.
   */
  String STRING_CHARSET_NAME = "UTF-8";

  void updateDiskCacheKey(MessageDigest messageDigest) throws UnsupportedEncodingException;

  /**
   * Equal keys must give equal hash codes and feed identical bytes to the digest.
   */
  @Override
  boolean equals(Object o);

  @Override
  int hashCode();
}

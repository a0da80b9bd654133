package com.torbedor.iReader.cache.glide.load.engine;

/**
 * A loaded resource of type Z (a bitmap, a file...) as the image loader's decoders, encoders and
 * transformations hand it on.
 *
 * @param <Z> The type of the object the resource holds.
 */
public interface Resource<Z> {
}

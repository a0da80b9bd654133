package com.torbedor.iReader.cache.glide.request.target;

/**
 * Where the image loader delivers a loaded resource of type R.
 *
 * @param <R> The type of the resource delivered.
 */
public interface Target<R> {
}

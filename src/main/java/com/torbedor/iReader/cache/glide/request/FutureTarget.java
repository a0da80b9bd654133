package com.torbedor.iReader.cache.glide.request;

import com.torbedor.iReader.cache.glide.request.target.Target;

import java.util.concurrent.Future;

/**
 * A target that can be waited on: the loaded resource of type R comes back through the Future.
 *
 * @param <R> The type of the resource delivered.
 */
public interface FutureTarget<R> extends Future<R>, Target<R> {
}

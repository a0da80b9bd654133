package com.torbedor.iReader.cache.glide.load;

import com.torbedor.iReader.cache.glide.load.engine.Resource;

/**
 * A interface for encoding resources to OutputStreams.
 *
 * @param <T> The type of the resource that will be encoded.
 */
public interface ResourceEncoder<T> extends Encoder<Resource<T>> {
}

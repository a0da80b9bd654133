/*
 * Tells cache keys apart by a single string: the string's bytes feed the disk-cache key digest,
 * and equality and hash follow the string. Two signatures with equal strings are interchangeable
 * as keys.
 */
package com.torbedor.iReader.cache.glide.signature;

import com.torbedor.iReader.cache.glide.load.Key;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;

/** A cache-key signature made of one string (such as the app's version code). */
public class StringSignature implements Key {
    private final String signature;

    public StringSignature(String signature) {
        if (signature == null) {
            // Null is rejected here, so equals, hashCode and the digest never meet a null string.
            throw new NullPointerException("Signature cannot be null!");
        }
        this.signature = signature;
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) throws UnsupportedEncodingException {
        // The charset comes from Key, so equal strings always add the same bytes to the digest.
        messageDigest.update(signature.getBytes(STRING_CHARSET_NAME));
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof StringSignature && signature.equals(((StringSignature) o).signature);
    }

    @Override
    public int hashCode() {
        return signature.hashCode();
    }
}

package com.torbedor.iReader.JNI.util;

import java.security.KeyFactory;
import java.security.Signature;
import java.security.SignatureException;

/**
 * Stands in for the Java side of the reader's native security library, which signs data with a key
 * kept in that library. The library and its key are not part of this program: nothing is signed.
 */
public class JNISecurity {
    public static byte[] hash(Signature signature, KeyFactory keyFactory, byte[] data) throws SignatureException {
        throw new SignatureException("no signing key in this program");
    }
}

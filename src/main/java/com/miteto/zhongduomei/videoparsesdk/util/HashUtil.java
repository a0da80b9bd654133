/*
 * Hashes a string's UTF-8 bytes into lower-case hex, two characters per byte, so md5 gives 32
 * characters. An unknown algorithm name is thrown as IllegalArgumentException.
 */
package com.miteto.zhongduomei.videoparsesdk.util;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class HashUtil {

    /**
     * Lower-case hex digest of the UTF-8 bytes of data, e.g. algorithm "md5".
     */
    public static String hash(String data, String algorithm) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance(algorithm).digest(data.getBytes(StandardCharsets.UTF_8))) {
                // %02x keeps leading zeros and treats the byte as unsigned: byte 10 gives 0a, and
                // byte -1 gives ff.
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalArgumentException(e);
        }
    }
}

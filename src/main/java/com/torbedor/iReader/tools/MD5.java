/*
 * Turns MD5 digests into 32 lower-case hex characters; each failure, including null bytes, returns
 * "" instead of throwing.
 */
package com.torbedor.iReader.tools;

import java.security.MessageDigest;

/**
 * MD5 digests as lower-case hex text.
 */
public class MD5 {

    public static String getMD5(String text) {
        if (text == null) {
            return "";
        }
        try {
            return getMD5(text.getBytes("UTF-8"));
        } catch (Exception e) {
            return "";
        }
    }

    public static String getMD5(byte[] data) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(data);
            StringBuilder sb = new StringBuilder(digest.length * 2);
            for (byte b : digest) {
                // Each byte is split into its high and low nibble; the & 0xf drops sign extension,
                // so byte 0xA3 gives "a" then "3".
                sb.append(Character.forDigit((b >> 4) & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
            }
            return sb.toString();
        } catch (Exception e) {
            LOG.e(e);
            return "";
        }
    }
}

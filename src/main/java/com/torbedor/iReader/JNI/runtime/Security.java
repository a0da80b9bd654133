/*
 * Turns text into a Base64 string: an RSA key factory, a SHA1withRSA signature and the text's
 * UTF-8 bytes go to JNISecurity.hash, and the bytes it returns are encoded.
 */
package com.torbedor.iReader.JNI.runtime;

import com.torbedor.iReader.JNI.util.JNISecurity;
import com.torbedor.iReader.tools.BASE64;
import com.torbedor.iReader.tools.LOG;

import java.security.KeyFactory;
import java.security.Signature;

public class Security {
    public static final String ALGORITHM = "RSA";
    public static final String SIGN_ALGORITHMS = "SHA1WithRSA";

    public static String hash(String text) {
        String result = null;
        try {
            KeyFactory keyf = KeyFactory.getInstance(ALGORITHM);
            Signature sig = Signature.getInstance(SIGN_ALGORITHMS);
            // Any Throwable here, including one from a null text, is logged, and hash then returns
            // null.
            byte[] data = JNISecurity.hash(sig, keyf, text.getBytes("utf-8"));
            result = BASE64.encode(data);
        } catch (Throwable e) {
            LOG.e(e);
        }
        return result;
    }
}

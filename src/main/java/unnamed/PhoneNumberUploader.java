package unnamed;

import android.text.TextUtils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Device identifiers in reports: encrypt() turns one into its MD5 hex, so the value itself is
 * never sent. upload() has no server endpoint in this build: it reads and sends nothing.
 */
public final class PhoneNumberUploader {

    private PhoneNumberUploader() {
    }

    public static void upload() {
    }

    /** MD5 hex of the value; "" for an empty value. */
    public static String encrypt(String value) {
        if (TextUtils.isEmpty(value)) {
            return "";
        }
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(value.getBytes())) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            return "";
        }
    }
}

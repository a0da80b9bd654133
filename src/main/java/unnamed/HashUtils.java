package unnamed;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.zip.CRC32;

public class HashUtils {
    private static final String TAG = HashUtils.class.getSimpleName();

    /**
     * CRC32 of the string as hex; null for null or empty input.
     */
    public static String crc32Hex(String input) {
        // Empty input counts as absent.
        if (input == null || input.length() < 1) return null;
        CRC32 crc32 = new CRC32();
        // Uses the platform default charset, so the same text can hash differently on different
        // platforms.
        crc32.update(input.getBytes());
        // No zero padding; a CRC whose top nibble is zero gives fewer than eight digits.
        return Long.toHexString(crc32.getValue());
    }

    /**
     * Lowercase hex string of the bytes.
     */
    public static String toHexString(byte[] bytes) {
        if (bytes == null) {
            throw new IllegalArgumentException("byte array must not be null");
        }

        StringBuffer buffer = new StringBuffer(bytes.length * 2);
        for (int i = 0; i < bytes.length; i++) {
            // Masking drops sign extension, and each byte becomes exactly two digits: 0xAB becomes
            // "ab", 0x05 becomes "05".
            buffer.append(Character.forDigit((bytes[i] & 0xF0) >> 4, 16));
            buffer.append(Character.forDigit(bytes[i] & 0xF, 16));
        }

        return buffer.toString();
    }

    /**
     * MD5 of the string as hex; null for null input, empty if MD5 is unavailable.
     */
    public static String md5Hex(String input) {
        if (input == null) return null;
        try {
            MessageDigest messageDigest = MessageDigest.getInstance("MD5");
            // Default charset here too.
            byte[] digest = messageDigest.digest(input.getBytes());
            if (digest == null) {
                return "";
            } else {
                return toHexString(digest);
            }
        } catch (NoSuchAlgorithmException e) {
            LogUtils.logError(TAG, "No such Algorithm.");
            return "";
        }
    }
}

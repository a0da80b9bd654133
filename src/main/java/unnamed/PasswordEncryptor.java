package unnamed;

/** Digests of secrets and names: hash gives the MD5 hex of its input. */
public class PasswordEncryptor {
    public static String hash(String input) {
        return HashUtils.md5Hex(input);
    }

    /** The password hash the server expects for an account name (as the login request sends it). */
    public static String encrypt(String name, String password) {
        return ProfileIdGenerator.hashPassword(name, password);
    }

    /** A user's id as a partner's page is told it (MD5 hex). */
    public static String encrypt(String text) {
        return hash(text);
    }

    public static String encryptSecret(String name, String password) {
        return encrypt(name, password);
    }

    /** The digest of a request secret (MD5 hex of its text). */
    public static String hashSecret(String input) {
        return hash(input);
    }

    /** A secret digest as a request parameter: Base64 of its text, on one line. */
    public static String encodeSecret(String digest) {
        return android.util.Base64.encodeToString(digest.getBytes(java.nio.charset.StandardCharsets.UTF_8),
                android.util.Base64.NO_WRAP);
    }
}

package unnamed;

/** Digests of secrets and names: hash gives the MD5 hex of its input. */
public class PasswordEncryptor {
    public static String hash(String input) {
        return HashUtils.md5Hex(input);
    }
}

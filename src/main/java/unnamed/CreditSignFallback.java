package unnamed;

/**
 * The credit signature when the native signer is not there: the MD5 of the data before and after,
 * the way the app signs its other requests.
 */
public class CreditSignFallback {
    public static String encryptCredit(String signBeforeData, String signAfterData) {
        return HashUtils.md5Hex(signBeforeData + signAfterData);
    }
}

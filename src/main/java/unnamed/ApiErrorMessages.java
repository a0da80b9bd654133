package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * Texts for the error codes the news server returns; codes not listed have no text of their own.
 */
public class ApiErrorMessages {
    public static final Map<Integer, String> messages = new HashMap<>();

    static {
        // code 33: the login session timed out (see BaseRequest.parseStream)
        messages.put(33, "登录已过期，请重新登录");
    }
}

package unnamed;

import android.text.TextUtils;
import android.util.Base64;

import org.json.JSONObject;

/**
 * Asks the server for a token to upload user files with. The token comes Base64 (URL-safe)
 * encoded; decoded it reads "token__expiry".
 */
public class GetUploadTokenTask extends ApiTask {
    private String encodedToken;

    public GetUploadTokenTask(TaskListener listener) {
        super(listener);
        mApiRequest = new ApiRequest("upload/get-token");
        mApiName = "get-upload-token";
    }

    @Override
    public void parseResponseContent(JSONObject json) {
        encodedToken = json.optString("token", null);
    }

    /** The token as the server sent it, null before a successful reply. */
    public String getEncodedToken() {
        return encodedToken;
    }

    /**
     * The stored upload token ("token__expiry") while it is valid, else a new one asked for on
     * this thread (and stored); null when there is none. Not for the main thread.
     */
    public static String currentToken() {
        String token = AppSettings.getInstance().getUploadToken();
        if (isValid(token)) {
            return token;
        }
        GetUploadTokenTask task = new GetUploadTokenTask(null);
        task.run();
        if (task.getResult() == null || !task.getResult().isSuccessful() || task.getAPIResult() == null
                || !task.getAPIResult().isSuccessful() || TextUtils.isEmpty(task.getEncodedToken())) {
            return null;
        }
        token = new String(Base64.decode(task.getEncodedToken(), Base64.URL_SAFE));
        if (!isValid(token)) {
            return null;
        }
        AppSettings.getInstance().setUploadToken(token);
        return token;
    }

    static boolean isValid(String token) {
        if (TextUtils.isEmpty(token) || !token.contains("__")) {
            return false;
        }
        try {
            long expiry = Long.parseLong(token.split("__")[1].trim());
            // The expiry may be given in seconds or in milliseconds.
            return (expiry < 100000000000L ? expiry * 1000 : expiry) > System.currentTimeMillis();
        } catch (Exception e) {
            return false;
        }
    }
}

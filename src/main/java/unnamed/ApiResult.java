package unnamed;

import org.json.JSONObject;

/**
 * What the server answered to an api call: its result code (0 for success), message, the reply
 * object and, for a non-JSON reply, its text.
 */
public class ApiResult {
    private final int code;
    private final String message;
    private final JSONObject json;
    private final String data;
    private final int length;

    /**
     * A successful JSON reply.
     */
    public ApiResult(JSONObject json) {
        this(0, "", json, null, json == null ? 0 : json.length());
    }

    public ApiResult(int code, String message, JSONObject json, int length) {
        this(code, message, json, null, length);
    }

    /**
     * A successful non-JSON reply with its text.
     */
    public ApiResult(String data, String message, JSONObject json, int length) {
        this(0, message, json, data, length);
    }

    private ApiResult(int code, String message, JSONObject json, String data, int length) {
        this.code = code;
        this.message = message;
        this.json = json;
        this.data = data;
        this.length = length;
    }

    public int getCode() {
        return code;
    }

    public int getErrorCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public JSONObject getJson() {
        return json;
    }

    public String getData() {
        return data;
    }

    public int getLength() {
        return length;
    }

    public boolean isSuccess() {
        return code == 0;
    }

    public boolean isSuccessful() {
        return isSuccess();
    }

    public boolean isOk() {
        return isSuccess();
    }

    public boolean isApiSuccess() {
        return isSuccess();
    }
}

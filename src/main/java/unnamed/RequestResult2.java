package unnamed;

import org.json.JSONObject;

/**
 * What the server answered to a request: its code (0 is success), message and JSON body.
 */
public class RequestResult2 {
    private final int code;
    private final String message;
    private final JSONObject data;

    public RequestResult2(int code, String message, JSONObject data) {
        this.code = code;
        this.message = message;
        this.data = data;
    }

    /** Takes code and message from the body itself. */
    public RequestResult2(JSONObject data) {
        this(data == null ? -1 : data.optInt("code", -1),
                data == null ? null : data.optString("reason", data.optString("message", null)), data);
    }

    public int getCode() {
        return code;
    }

    public int getErrorCode() {
        return code;
    }

    public int getStatusCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public JSONObject getData() {
        return data;
    }

    public JSONObject getJson() {
        return data;
    }

    public boolean isSuccess() {
        return code == 0;
    }

    public boolean isOk() {
        return isSuccess();
    }

    public boolean isSuccessful() {
        return isSuccess();
    }
}

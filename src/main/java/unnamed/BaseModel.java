package unnamed;

import android.text.TextUtils;

/**
 * Base of the models parsed from server replies: the reply's result code and status text, and a
 * hook run after parsing.
 */
public class BaseModel {
    private int code = -1;
    private String status;
    private String reason;

    public int getCode() {
        return code;
    }

    public String getStatus() {
        return status;
    }

    public String getReason() {
        return reason;
    }

    /**
     * The server marks success with code 0 or the status "success".
     */
    public boolean isSuccessful() {
        return code == 0 || TextUtils.equals(status, "success");
    }

    /**
     * Called once the fields are filled, for models that derive data from them.
     */
    public void postProcess() {
    }
}

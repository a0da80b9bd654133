package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One message of the message center (1: comment reply, 2: like of a comment); subclasses read
 * their own fields in parse.
 */
public class MessageItem {
    protected int type;

    public int getType() {
        return type;
    }

    public void parse(JSONObject json) throws JSONException {
        type = json.optInt("type");
    }
}

/*
 * A request with no callback that ignores its reply. Only subclasses and this package can create
 * it.
 */
package unnamed;

import org.json.JSONObject;

public class PlaceholderRequest extends BaseRequest {
    @Override
    protected void parseResponse(JSONObject result) {

    }

    protected PlaceholderRequest() {
        super(null);
    }
}

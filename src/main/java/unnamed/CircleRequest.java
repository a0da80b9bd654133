/*
 * Wraps one circles api call on top of BaseRequest. The constructor builds the HttpRequest from
 * the path and names the request after the path's last segment. The builder methods add parameters
 * and an optional upload file. When the response arrives, parseResponse keeps the whole JSON
 * object, which getJson and getCircles read; isSuccess and getCode read the request's result.
 */
package unnamed;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * A call to the circles api: the path and parameters its caller gives; keeps the answer. With an
 * upload file the call is a POST whose body is the file.
 */
public class CircleRequest extends BaseRequest {
    private JSONObject json;
    private File upload;

    public CircleRequest(String path, ApiResponseListener listener) {
        super(listener);
        request = new HttpRequest(path);
        // Example: circle/my-circles gives my-circles. A path without a slash is used whole, since
        // lastIndexOf returns -1.
        requestName = path.substring(path.lastIndexOf('/') + 1);
    }

    public CircleRequest addParam(String key, String value) {
        request.addParam(key, value);
        return this;
    }

    public CircleRequest setUpload(String path) {
        if (path != null) {
            upload = new File(path);
            // A null path leaves the method and body as BaseRequest sets them.
            request.setMethod("POST");
        }
        return this;
    }

    public JSONObject getJson() {
        return json;
    }

    public boolean isSuccess() {
        return getResult() != null && getResult().isSuccess();
    }

    public int getCode() {
        // -1 when no result exists, so callers see a nonzero code even without a server answer.
        return getResult() == null ? -1 : getResult().getCode();
    }

    /** The circles listed under the given member of the answer. */
    public List<Circle> getCircles(String member) {
        List<Circle> circles = new ArrayList<Circle>();
        JSONArray array = json == null ? null : json.optJSONArray(member);
        for (int i = 0; array != null && i < array.length(); i++) {
            Circle circle = Circle.fromJson(array.optJSONObject(i));
            if (circle != null) {
                circles.add(circle);
            }
        }
        return circles;
    }

    @Override
    protected int writeRequestBody(OutputStream out) throws RequestException {
        if (upload == null) {
            return super.writeRequestBody(out);
        }
        try (InputStream in = new FileInputStream(upload)) {
            byte[] buffer = new byte[8192];
            // Copies the file in 8 KB chunks until read returns -1 at end of file.
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
        } catch (IOException e) {
            throw new RequestException(4);
        }
        return 2;
    }

    @Override
    protected void parseResponse(JSONObject json) {
        this.json = json;
    }
}

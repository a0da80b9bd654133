/*
 * Posts the device location to the binding-location endpoint as a form-encoded body. setLocation
 * builds the body string once, and writeBody sends it unchanged, so setLocation has to run before
 * the request is sent.
 */
package unnamed;

import android.net.Uri;
import android.text.TextUtils;

import com.wellatro.news.HipuApplication;

import java.io.OutputStream;

import org.json.JSONObject;

public class LocationBindingRequest extends BaseRequest {

	String locationParams = null;

	public LocationBindingRequest(RequestCallback callback) {
		super(callback);

		apiName = "binding-location";
		httpRequest = new HttpRequest("user/binding-location");

		httpRequest.setMethod("POST");
		httpRequest.setHasBody(true);
		setPostMode(true);
	}

	public void setLocation(float latitude, float longitude, String geoData) {
		StringBuilder sb = new StringBuilder();
		// Example: latitude 31.5 and longitude 121.25 produce "latitude=31.5&longitude=121.25".
		sb.append("latitude=" + String.valueOf(latitude));
		sb.append("&longitude=" + String.valueOf(longitude));
		
		if (!TextUtils.isEmpty(geoData)) {
			// The geo data is URL encoded so reserved characters stay inside its value.
			sb.append("&geo_data=" + Uri.encode(geoData));
		}
		if (HipuApplication.getInstance().isLocationAuthorized()) {
			// The flag is added only when location is authorized; otherwise the key is absent
			// rather than sent as 0.
			sb.append("&locauthstatus=" + 1);
		}

		locationParams = sb.toString();
	}

	@Override
	protected void parseResponse(JSONObject result) {
	}

	@Override
	protected int writeBody(OutputStream os) throws RequestException {
		return writeBytes(os, locationParams.getBytes());
	}

}

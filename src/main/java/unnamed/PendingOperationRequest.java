/*
 * Replays a stored PendingOperation through its path and query, switching to a POST carrying the
 * operation's body when that body is non-empty, and only logs the reply.
 */
package unnamed;

import android.text.TextUtils;

import java.io.OutputStream;

import org.json.JSONObject;

public class PendingOperationRequest extends BaseRequest {
	private static final String TAG = PendingOperationRequest.class.getSimpleName();
	
	PendingOperation operation = null;
	
	public PendingOperationRequest(PendingOperation op, ApiResponseListener listener) {
		super(listener);
		apiName = "pending-operation";
		operation = op;
		request = new HttpRequest(operation.path); 
		request.setQuery(operation.query);
		if(! TextUtils.isEmpty(operation.body)) {
			// hasBody together with setWithBody makes writeBody supply the stored body.
			hasBody = true; 
			request.setMethod("POST");
			request.setWithBody(true);
		}
	}
	
	public PendingOperation getOperation() {
		return operation;
	}

	@Override
	protected int writeBody(OutputStream output) throws RequestException {
		// getBytes with no argument encodes the body in the platform default charset.
		return writeBytes(output, operation.body.getBytes());
	}

	@Override
	protected void onResponse(JSONObject object) {
		LogUtils.logDebug(TAG, "pending op response:\n"+object.toString());
	}
}

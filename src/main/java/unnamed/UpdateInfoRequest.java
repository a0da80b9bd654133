/*
 * Reuses the inherited profile request, changing only its path to user/update-info and its API
 * name.
 */
package unnamed;

public class UpdateInfoRequest extends ProfileIdGenerator {
	private static final String TAG = UpdateInfoRequest.class.getSimpleName();

	public UpdateInfoRequest(RequestCallback callback) {
		super(callback);
		httpRequest.setPath("user/update-info");
		apiName = "update-info";
	}
}

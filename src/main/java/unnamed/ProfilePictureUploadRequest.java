/*
 * Uploads a profile picture as the pic form field to the upload-profile endpoint and reads the new
 * picture's address from profile_url. Success requires a non-empty profile_url and a status equal
 * to "success".
 */
package unnamed;

import android.text.TextUtils;

import org.json.JSONObject;

public class ProfilePictureUploadRequest extends ImageUploader {

	private static final String TAG = ProfilePictureUploadRequest.class
			.getSimpleName();

	public ProfilePictureUploadRequest(String path, UploadListener listener) {
		super(path, "pic", listener);
		apiName = "update-info";
	}

	@Override
	protected String parseUrl(JSONObject json) {
		String url = json.optString("profile_url");
		return url;
	}

	@Override
	protected boolean isSuccess(JSONObject json) {
		boolean ret = false;
		if(json != null) {
			String status = json.optString("status");
			String url = json.optString("profile_url");
			if(!TextUtils.isEmpty(url) && !TextUtils.isEmpty(status)) {
				if(status.equals("success")){
					ret = true;
				}
			}
		}
		return ret;
	}

	@Override
	protected String getUploadUrl() {
		// The host comes from the news.api.host system property when it is set, or from the
		// built-in default otherwise. The path is appended directly, so the property must end with
		// a slash.
		return System.getProperty("news.api.host", "http://api.newsapp.example/Website/") + "user/upload-profile";
	}

}

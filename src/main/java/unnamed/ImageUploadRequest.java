/*
 * Uploads an image file as the upfile form field to a fixed upload address and reads the stored
 * image's address from the reply's url key. An upload counts as successful only when url is
 * non-empty and status equals "success". For example, {status:"ok", url:"x"} fails.
 */
package unnamed;

import android.text.TextUtils;

import org.json.JSONObject;

public class ImageUploadRequest extends ImageUploader {

	public ImageUploadRequest(String path, UploadListener listener) {
		super(path, "upfile", listener);
		apiName = "upload";
	}

	@Override
	protected String getUploadUrl() {
		return "https://mp.newsapp.example/upload?action=uploadimage";
	}

	@Override
	protected String parseUrl(JSONObject json) {
		String url = json.optString("url");
		return url;
	}

	@Override
	protected boolean isSuccess(JSONObject json) {
		boolean ret = false;
		if(json != null) {
			String status = json.optString("status");
			String url = json.optString("url");
			if(!TextUtils.isEmpty(url) && !TextUtils.isEmpty(status)) {
				if(status.equals("success")){
					ret = true;
				}
			}
		}
		return ret;
	}

}

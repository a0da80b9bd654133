/*
 * Callback that delivers a parsed JSON result.
 */
package com.torbedor.iReader.fileDownload;

import org.json.JSONObject;

public interface FileDownloadJsonListener {
	public void onJsonResult(JSONObject jo);
}

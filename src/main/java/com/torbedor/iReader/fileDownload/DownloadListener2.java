package com.torbedor.iReader.fileDownload;

import org.json.JSONObject;

/**
 * Told of shelf book download events ({"bookId", "status", progress...}), e.g. by a plugin.
 */
public interface DownloadListener2 {
    void onDownloadEvent(JSONObject event);
}

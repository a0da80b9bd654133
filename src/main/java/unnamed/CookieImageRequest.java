/*
 * Builds the downloader's image request. Every request asks for gzip or deflate. A Cookie header
 * is added only when the owning downloader has cookies enabled and the user store returns a
 * non-null cookie string. Its priority is read from the downloader on each call.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

class CookieImageRequest extends OfflineImageDownloader.ImageRequest {

	final OfflineImageDownloader downloader;

	CookieImageRequest(OfflineImageDownloader downloader, String requestUrl, String imgUrl, final String referer, OfflineImageDownloader.DownloadCallback cb) {
		// The superclass is an inner class of OfflineImageDownloader, so its constructor must be
		// called on the downloader instance that encloses it.
		downloader.super(requestUrl, imgUrl, referer, cb);
		this.downloader = downloader;
	}

	@Override
	public Map<String, String> getHeaders() throws AuthError {
		Map<String, String> headers = new HashMap<String, String>();
		headers.put("Accept-Encoding", "gzip, deflate");
		if (downloader.useCookies) {
			String cookies = UserManager.getInstance().getCookie();
			if (cookies != null)
				headers.put("Cookie", cookies);
		}
		return headers;
	}

	@Override
	public NetRequest.Priority getPriority() {
		return downloader.priority;
	}

}

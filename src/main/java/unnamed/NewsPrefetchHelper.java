/*
 * Prefetches news in four independent static steps: it loads a list of news entries, fetches and
 * stores content for the entries typed "news", downloads the images of a stored document and cuts
 * 180x120 thumbnails from some of them, and posts a gzip-compressed list of doc ids to a fixed log
 * URL. Data moves between the steps through return values and DocStore: the result of
 * fetchPrefetchList feeds fetchNewsContent, which saves the content that prefetchImages later
 * reads back by docId. postBlenderLog does its HTTP work on the calling thread and reports success
 * as a boolean instead of throwing.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.text.TextUtils;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Collections;
import java.util.List;
import java.util.zip.GZIPOutputStream;

import org.json.JSONArray;
import org.json.JSONObject;

public class NewsPrefetchHelper {
	private final static String TAG = NewsPrefetchHelper.class.getSimpleName();

	private static final String POST_URL = "http://a1.newsapp.example/Website/proxy/blender-log";

	/**
	 * prefetch main steps:
	 * 
	 * 1) get news list 2) get news content 3) write news content to cache file
	 */

	public static List<NewsItem2> fetchPrefetchList() {
		LogUtils.logDebug(TAG, "getPrefetchListFromServer");
		List<NewsItem2> newsList = Collections.emptyList();
		ChannelNewsLoader client = new ChannelNewsLoader();
		boolean success = client.loadBestChannelInfiniteNews(0, 30);

		// When the load fails or yields no list, the method returns the immutable
		// Collections.emptyList, so callers must not add to the result.
		if (success && client.getNewsList() != null) {
			newsList = client.getNewsList();
			LogUtils.logDebug(TAG, "smart prefetch news list siz = " + newsList.size());
		} else {
			LogUtils.logDebug(TAG, "smart prefetch news list size = " + 0);
		}
		return newsList;

	}

	public static List<NewsItem> fetchNewsContent(List<NewsItem2> newsList) {
		LogUtils.logDebug(TAG, "getNewsContent");
		List<NewsItem> docList = Collections.emptyList();
		if (newsList == null || newsList.isEmpty()) {
			return docList;
		}

		ContentListTask api = new ContentListTask();
		// convert list to docIds array: the news ids first, the entries after them stay null
		String[] docIds = new String[newsList.size()];
		int count = 0;
		for (int i = 0; i < docIds.length; ++i) {
			NewsItem2 item = newsList.get(i);
			if (item == null || item.docId == null) {
				continue;
			}
			if (!TextUtils.equals(item.ctype, "news")) {
				continue;
			}

			// count advances only for kept items. With five items where only the second and fourth
			// are "news", docIds becomes [id2, id4, null, null, null].
			docIds[count++] = item.docId;
		}

		// The full-length array goes to fetchContents, trailing nulls included, and it goes even
		// when no entry was kept and every slot is null.
		boolean ok = api.fetchContents(docIds);
		if (ok) {
			docList = api.getDocuments();
			if (docList != null && !docList.isEmpty()) {
				DocStore.saveDocContents(docList);
				LogUtils.logDebug(TAG, "getNewsContent size = " + docList.size());
			} else {
				// A null or empty document list is replaced by the immutable empty list, and
				// nothing is saved to DocStore in that case.
				docList = Collections.emptyList();
				LogUtils.logDebug(TAG, "getNewsContent get no content");
			}
		} else {
			LogUtils.logDebug(TAG, "getNewsContent api failed");
		}
		return docList;
	}

	/**
	 * Returns true only when a stored document exists for docId and either it has no image URLs or
	 * each URL is already on disk or downloads successfully. An empty docId, a missing cache entry
	 * or a null item gives false. The loop stops at the first failed image, so the later images
	 * are not fetched.
	 */
	public static boolean prefetchImages(String docId) {
		int sUseCache = 6;

		boolean allSuccess = false;
		if (!TextUtils.isEmpty(docId)) {

			DocCache cache = DocStore.getDocContent(docId);
			if (cache != null) {
				NewsItem2 item = cache.getItem();
				if (item != null) {
					if (item.imageUrls != null && !item.imageUrls.isEmpty()) {
						allSuccess = true;
						for (int i = 0; i < item.imageUrls.size(); ++i) {

							String logo = item.imageUrls.get(i);
							String imagePath = StorageUtil.getImagePath(logo, sUseCache);
							boolean success = false;
							// On a cache hit both the download and the thumbnail step are skipped,
							// so thumbnails are made only for freshly downloaded images.
							if (new File(imagePath).exists()) {
								LogUtils.logDebug(TAG, "image hit cache");
								success = true;
							} else {
								// do download image
								String imageUrl = "http://i3.newsapp.example/image.php?type=thumbnail_580x000&url=" + Uri.encode(logo);
								FileDownloadTask2 client = new FileDownloadTask2();

								success = client.download(imageUrl, imagePath, false);
								if (success) {
									LogUtils.logVerbose(TAG, "download image = " + logo);

									// extra: generate thumbnail
									if (i == 0 || (item.imageUrls.size() >= 3 && i < 3)) {
										generateThumbnail(item.imageUrls.get(i), imagePath);
									}
								}
							}
							if (!success) {
								LogUtils.logDebug(TAG, "download image failed");
								allSuccess = false;
								break;
							}
						}
					} else {
						allSuccess = true;
					}
				}
			}
		}
		return allSuccess;
	}

	/**
	 * Scales the downloaded image so that it covers 180x120 with one side matching exactly, then
	 * crops the centered 180x120 region and saves it as JPEG. Empty arguments or an undecodable
	 * file return without writing anything.
	 */
	private static void generateThumbnail(String imageUrl, String imagePath) {
		if (TextUtils.isEmpty(imageUrl) || TextUtils.isEmpty(imagePath)) {
			return;
		}

		LogUtils.logDebug(TAG, "gen thumbnail for image " + imagePath);
		// generate thumbnail
		final int THUMB_WIDTH = 180;
		final int THUMB_HEIGHT = 120;
		Bitmap bitmap = BitmapFactory.decodeFile(imagePath);
		if (bitmap == null) {
			LogUtils.logDebug(TAG, "can not find original image");
			return;
		}
		int height = bitmap.getHeight();
		int width = bitmap.getWidth();

		int k = 0;
		int h = 0;

		/*
		 * resize image => 180,120 1. scale, make sure bitmap is larger than
		 * (180,120), and ensure at most one side length equal to given value 2.
		 * crop
		 */
		if ((float) height / width > (float) THUMB_HEIGHT / THUMB_WIDTH) {
			// scale based on width,
			k = THUMB_WIDTH;
			// Example for a tall image, width 600 and height 800: 800/600 exceeds 120/180, so k =
			// 180 and h = 800 / (600/180) = 240. The crop later starts at y = (240-120)/2 = 60.
			h = (int) (height / ((float) width / k));
			if (h < THUMB_HEIGHT) {
				// if h < 120, scale to (180,120)
				h = THUMB_HEIGHT;
				k = THUMB_WIDTH;
			}
		} else {
			// scale based on height,
			h = THUMB_HEIGHT;
			// Example for a wide image, width 1000 and height 500: 0.5 does not exceed 120/180, so
			// h = 120 and k = 1000 / (500/120) = 240. The crop later starts at x = (240-180)/2 =
			// 30.
			k = (int) (width / ((float) height / h));
			if (k < THUMB_WIDTH) {
				// if k < 180, scale to (180,120)
				k = THUMB_WIDTH;
				h = THUMB_HEIGHT;
			}
		}
		int startX = 0;
		int startY = 0;

		// Only one axis is offset. When the scaled size is exactly 180x120 both offsets stay 0.
		if (h > THUMB_HEIGHT) {
			// crop center region
			startY = (h - THUMB_HEIGHT) / 2;
		} else {
			// if k > THUMB_WIDTH
			startX = (k - THUMB_WIDTH) / 2;
		}

		// The filter flag is false, so scaling uses no bilinear filtering.
		Bitmap scaleBitmap = Bitmap.createScaledBitmap(bitmap, k, h, false);
		Bitmap resizeBitmap = Bitmap.createBitmap(scaleBitmap, startX, startY, THUMB_WIDTH, THUMB_HEIGHT);
		// The thumbnail path is keyed by the image URL, not by the local image path.
		String thumbnailPath = StorageUtil.getThumbPath(imageUrl, 3);
		LogUtils.logDebug(TAG, "gen thumbnail = " + thumbnailPath);

		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// The whole JPEG, at quality 100, is held in memory before it is handed to
		// FileStorage.save.
		resizeBitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
		FileStorage.save(thumbnailPath, out.toByteArray());
	}

	/**
	 * Returns true only on HTTP 200 with a JSON body whose "code" is 0. A null or empty input, a
	 * malformed URL, a non-200 status, an unparsable body, a missing "code" or any exception gives
	 * false.
	 */
	public static boolean postBlenderLog(String[] docIds) {

		boolean error = false;
		if (docIds == null || docIds.length == 0) {
			return false;
		}
		JSONArray jsonArray = new JSONArray();
		for (String docId : docIds) {
			jsonArray.put(docId);
		}

		// The JSON text is appended as is, so ids "a" and "b" give the body data=["a","b"] before
		// compression.
		String data = "data=" + jsonArray.toString();
		URL url = null;
		try {
			url = new URL(POST_URL);
		} catch (MalformedURLException e) {
			e.printStackTrace();
		}
		if (url == null) {
			return false;
		}

		HttpURLConnection conn = null;
		BufferedInputStream bis = null;

		try {
			conn = (HttpURLConnection) url.openConnection();
			conn.setConnectTimeout(8000);
			conn.setReadTimeout(30 * 1000);

			// explicitly set keepAlive = false below API level 8
			if (android.os.Build.VERSION.SDK_INT < 8) {
				// System.setProperty changes a process-wide setting, so it applies to every later
				// HttpURLConnection, not only to this one.
				System.setProperty("http.keepAlive", "false");
			}
			String cookie = UserManager.getInstance().getCookie();
			if (cookie != null) {
				conn.setRequestProperty("Cookie", cookie);
			}

			conn.setDoInput(true);
			conn.setDoOutput(true);
			conn.setRequestMethod("POST");
			conn.setUseCaches(false);
			// Redirects are not followed, so a 3xx reply falls into the non-200 error branch.
			conn.setInstanceFollowRedirects(false);
			conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
			// This header matches writeGzip, which compresses the whole body before sending it.
			conn.setRequestProperty("Content-Encoding", "gzip");

			// writeGzip swallows its own IOExceptions, so a failed write shows up only as a bad
			// response or as an exception from getResponseCode.
			writeGzip(conn.getOutputStream(), data.getBytes());

			// Read the response
			if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
				bis = new BufferedInputStream(conn.getInputStream());
				String resultText = readText(bis);
				LogUtils.logDebug(TAG, "response = " + resultText);

				JSONObject result = new JSONObject(resultText);
				// getInt throws a JSONException when "code" is missing, and the catch below
				// records that as an error.
				int errCode = result.getInt("code");
				if (errCode != 0) {
					error = true;
				}
			} else {
				error = true;
			}

		} catch (Exception e) {
			error = true;
			e.printStackTrace();
		} finally {
			// This cleanup runs on every path, including early exceptions where bis is still null.
			if (bis != null) {
				try {
					bis.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			if (conn != null) {
				conn.disconnect();
			}
		}
		return !error;
	}

	/**
	 * Compresses the whole array in memory and writes it in one call. It flushes but does not
	 * close out, and an IOException is only printed.
	 */
	private static void writeGzip(OutputStream out, byte[] array) {
		try {
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			GZIPOutputStream gos = new GZIPOutputStream(baos);
			gos.write(array);
			gos.close(); // must close, or contents are not flushed to baos
			byte[] zip = baos.toByteArray();
			baos.close();

			out.write(zip);
			out.flush();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * readLine drops line terminators, so a multi-line body is joined without newlines. It decodes
	 * with the platform default charset, returns whatever was read before an IOException, and
	 * leaves closing the stream to the caller.
	 */
	private static String readText(InputStream in) {
		BufferedReader bf = new BufferedReader(new InputStreamReader(in));
		String line;
		StringBuilder buffer = new StringBuilder();
		try {
			while ((line = bf.readLine()) != null) {
				buffer.append(line);
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		return buffer.toString();
	}

}

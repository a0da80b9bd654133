/*
 * Uploads a feedback screenshot as a multipart/form-data POST over its own HttpURLConnection
 * rather than the HttpRequest other requests build. The constructor adds the query string and the
 * clientInfo text field; execute writes the text parts, the image bytes and the closing boundary,
 * then hands a 200 reply to parseResponse. onResponse turns a success status into a result holding
 * the code and profile_url plus an optional Feedback. Exceptions raised inside execute's try
 * block, including no network and a non-200 status, are caught and leave a result with code -1
 * instead of reaching the caller.
 */
package unnamed;

import android.os.Build;

import com.wellatro.news.HipuApplication;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class FeedbackUploadRequest extends BaseRequest{
	private static final String TAG = FeedbackUploadRequest.class.getSimpleName();

	/**
	 * Base address; initParams appends the whole query string to it once, in the constructor.
	 */
	private String uploadUrl = "https://a1.news.example/Website/feedback/upload-screenshot";
	/**
	 * Text form fields sent before the file part; holds clientInfo only when the JSON given to the
	 * constructor parses.
	 */
	private Map<String, String> extraFields;
	private String imagePath;
	private Feedback feedback;

    private String clientInfoJson;
	
	public FeedbackUploadRequest(String imagePath, String clientInfoJson, ApiResponseListener handler) {
		super(handler);
		apiName = "uploadFeedbackImage";
		this.imagePath = imagePath;
        this.clientInfoJson = clientInfoJson;
		initParams();
	}
	
	/**
	 * Network type 1 is sent as wifi and every other value as 2g.
	 */
	private void initParams(){
		String _cv = "020115";
		int _platform = 1;

		String appNetWork = (HipuApplication.getInstance().getNetworkType()==1) ? "wifi" : "2g";
		// Produces, for example,
		// ...upload-screenshot?appid=your-app-id&platform=1&version=020115&cv=<app
		// version>&net=wifi.
		uploadUrl = uploadUrl + "?appid=your-app-id&platform=" + String.valueOf(_platform)
				+ "&version=" + _cv + "&cv=" +  ReportVersionUtil.getAppVersion() + "&net=" + appNetWork;
		extraFields = new HashMap<String, String>();
        // Malformed JSON or a missing clientInfo key is printed and leaves extraFields empty, so
        // only the image part is sent.
        try {
            JSONObject root = new JSONObject(clientInfoJson);
            JSONObject clientInfo = root.getJSONObject("clientInfo");
            extraFields.put("clientInfo", clientInfo.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
	}

	@Override
	public void execute() throws RequestException, RequestServerException{
        	LogUtils.logVerbose(TAG, "execute");
        
		HttpURLConnection conn = null;	
		BufferedInputStream responseReader = null;
        OutputStream output = null;
        PrintWriter writer = null;
        FileInputStream inputStream = null;

        try {
            // Thrown inside the try, so the catch below turns it into the error result rather than
            // propagating.
            if (!NetworkUtils.isNetworkConnected()) {
                throw new RequestException(3);
            }

            conn = (HttpURLConnection) new URL(uploadUrl).openConnection();
            conn.setConnectTimeout(6 * 1000);
            conn.setReadTimeout(20 * 1000);
            // Keep-alive is switched off globally on SDK levels below 8.
            if (Build.VERSION.SDK_INT < 8) {
                System.setProperty("http.keepAlive", "false");
            }

            String cookie = UserManager.getInstance().getCookie();
            if (cookie != null)
                conn.setRequestProperty("Cookie", cookie);

            conn.setDoInput(true);
            conn.setDoOutput(true);

            // The boundary is the current millisecond time in hex; every part separator and the
            // closing line reuse it.
            final String boundary = Long.toHexString(System.currentTimeMillis()); // 随机分割线
            conn.setRequestMethod("POST");
            conn.setRequestProperty("Content-Type", "multipart/form-data;boundary=" + boundary);

            final File file = new File(imagePath);
            output = conn.getOutputStream();
            // Text goes through this auto-flushing writer while file bytes go straight to output,
            // so each text section is flushed before raw bytes follow to keep the stream in order.
            writer = new PrintWriter(new OutputStreamWriter(output, "UTF-8"), true); // 新建一个字符流的印刷流

            for(String pk : extraFields.keySet()) {
                writer.append("--" + boundary).append("\r\n");
                writer.append("Content-Disposition: form-data; name=\"" + pk + "\"").append("\r\n");
                writer.append("Content-Type: text/plain; charset=UTF-8").append("\r\n");
                writer.append("\r\n");
                writer.append(extraFields.get(pk)).append("\r\n").flush();
            }

            // 分割线
            writer.append("--" + boundary).append("\r\n");
            writer.append("Content-Disposition: form-data; name=\"pic\"; filename=\"" + file.getName() + "\"").append("\r\n");
            writer.append("Content-Type: " + URLConnection.guessContentTypeFromName(file.getName())).append("\r\n");
            writer.append("Content-Transfer-Encoding: binary").append("\r\n");// 用 \r\n
            // 回车换行分割 header 和正文
            writer.append("\r\n").flush();

            inputStream = new FileInputStream(file);
            final byte[] buffer = new byte[8192];
            int read;

            // 写入文件本身
            while((read = inputStream.read(buffer)) > 0) {
                output.write(buffer, 0, read);
            }
            output.flush(); // 输出缓存

            // CRLF ends the file part before the closing boundary, which carries the trailing --
            // marking the end of the body.
            writer.append("\r\n").flush();

            // 结束分割线
            writer.append("--" + boundary + "--").append("\r\n").flush();

            // Only status 200 is parsed; any other code throws into the catch and becomes the
            // error result.
            if(conn.getResponseCode() == 200) {
                responseReader = new BufferedInputStream(conn.getInputStream());
                parseResponse(responseReader);
            } else {
                throw new Exception("http error");
            }

        } catch (Exception e) {
            setErrorResult();
            e.printStackTrace();
        } finally {
            // Closes the file stream, then the writer, which also closes the connection's output
            // stream, then disconnects and closes the reader.
            if(inputStream != null) {
                try { inputStream.close();
                } catch (IOException ioe) {
                    ioe.printStackTrace();
                }
            }
            if(writer != null) {
                writer.close(); // 关闭IO流
            }

            if (conn != null) {
                conn.disconnect();
            }
            if (responseReader != null) {
                try { responseReader.close();
                } catch (IOException ioe) {
                    ioe.printStackTrace();
                }
            }
        }
	}

	@Override
	protected void onResponse(JSONObject object) {
		// Success needs status equal to success; the result then carries code and profile_url, and
		// a missing feedback object throws JSONException, which is caught so the result stands
		// with feedback left null.
		if (object != null) {
			int code = object.optInt("code");
			String imageUrl = object.optString("profile_url");
			String status = object.optString("status");
			
			if (imageUrl != null && status != null && status.equals("success")) {
				result = new RequestResult2(code, imageUrl, null);
				try {
					JSONObject feedbackJSON = object.getJSONObject("feedback");
					if (feedbackJSON != null)
						feedback = Feedback.fromJson(feedbackJSON);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			} else {
				setErrorResult();
			}
		} else {
			setErrorResult();
		}
	}
	
	public Feedback getFeedback() {
		return feedback;
	}
	
	/**
	 * Code -1 with no data marks any upload or parse failure.
	 */
	private void setErrorResult() {
		result = new RequestResult2(-1, null, null);
	}
}

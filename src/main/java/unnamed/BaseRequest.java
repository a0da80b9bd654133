/*
 * Runs one blocking HTTP call through a shared OkHttp client and turns the reply into a
 * RequestResult2 that getResponse returns. execute() checks the network, builds the URL (spaces
 * escaped, host possibly rewritten by HostResolver with a Host header added), adds cookie and
 * encoding headers, writes any POST body through a chain of overridable hooks, then decompresses
 * and parses the body. Each failed attempt (I/O error, non-2xx status, parse failure) re-enters
 * execute(), spending one of retryCount attempts; when none are left, onRequestFailed runs and
 * RequestException(3) is thrown. Parsing goes readResponse → parseJson → the setJsonResult hook
 * chain, or parseString for non-JSON replies, and failures and a 1% latency sample are reported to
 * ActionReporter under event 1801.
 */
package unnamed;

import android.content.ContentValues;
import android.os.Build;
import android.text.TextUtils;

import com.wellatro.news.HipuApplication;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.UnknownHostException;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.Random;
import java.util.concurrent.TimeUnit;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;
import java.util.zip.InflaterInputStream;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.apache.http.conn.ConnectTimeoutException;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Base Request of http request
 *
 */
public class BaseRequest extends ApiResponse {
	private static final String TAG = BaseRequest.class.getSimpleName();

	protected HttpRequest request = null;
	/** Subclasses fill in request or httpRequest, apiName or requestName; execute() takes either. */
	protected HttpRequest httpRequest = null;
	protected String requestName = null;
	/** The result as some subclasses name it; getResponse() falls back to it when none was read. */
	protected RequestResult2 result = null;
	/** Flags subclasses set and read for themselves (body, signing, retry or save on failure, cache). */
	protected boolean hasBody, hasPostBody, sendBody, usePost, useSign, signed, retryable, saveOnFailure,
			needsSync, shouldSend, cached, appendCommonParams = true;

	/**
	 * Outcome of the last attempt: execute() sets it when there is no network or the HTTP status
	 * is bad, readResponse sets it after a reply is read, and onFinish fills in code -9999 if it
	 * is still null.
	 */
	protected RequestResult2 response = null;
	/**
	 * execute() picks POST from the request's method, not from this flag.
	 */
	protected boolean postMode = false;
	protected boolean useCache = false;
	/**
	 * When false, readResponse hands the text to parseString instead of parseJson.
	 */
	protected boolean isJsonResponse = true; // whether result returned from
												// server is json or not
	protected boolean resultFlag = false;

	/**
	 * When true, execute() adds the user's cookie string as a Cookie header if it is non-empty.
	 */
	protected boolean sendCookies = true;
	/**
	 * When true, a successful reply's body is closed unread and the result is code 0, "success".
	 */
	protected boolean rawResponse = false;

	/**
	 * Sent under "api" in every report to ActionReporter; replaced by requestName when that is
	 * set.
	 */
	protected String apiName = "unknown";

	/**
	 * startTime is taken just before the call is built and endTime when readResponse finishes
	 * reading, so a latency sample is only sent once some body has been read (endTime > 0).
	 */
	long startTime = 0;
	long endTime = 0;
	private final int statusIdle = 0;
	private final int statusRunning = 1;
	protected final int statusDone = 2;
	/**
	 * Seeded with the clock; used only for the 1-in-100 latency sampling.
	 */
	static Random random = new Random(System.currentTimeMillis());
	/**
	 * Attempts left. Each execute() spends one first, so with 2: the first call leaves 1, a failed
	 * attempt re-enters and leaves 0, a second failure re-enters, finds 0 and throws
	 * RequestException(3) — two tries in all.
	 */
	int retryCount = 2;

	static final AllHostsVerifier allHostsVerifier = new AllHostsVerifier();
	/**
	 * Connect timeout 4 s, read timeout 8 s; one client is built from this at class load and
	 * shared by every request.
	 */
	static final OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder()
			.connectTimeout(4, TimeUnit.SECONDS)
			.readTimeout(8, TimeUnit.SECONDS).hostnameVerifier(allHostsVerifier);
	static final OkHttpClient client;
	static {
		// Configure the httpClient to the original user agent from system
		String defaultUserAgent = System.getProperty("http.agent");
		// Without a system agent string OkHttp's default User-Agent is sent.
		if (!TextUtils.isEmpty(defaultUserAgent)) {
			clientBuilder.addNetworkInterceptor(new UserAgentInterceptor(defaultUserAgent));
		}
		client = clientBuilder.build();
	}
	/**
	 * Accepts what the platform verifier accepts; otherwise, only for a host starting with a
	 * digit, accepts the session when its certificate matches the API host name.
	 */
	static class AllHostsVerifier implements HostnameVerifier {
		@Override
		public boolean verify(String s, SSLSession sslSession) {
			HostnameVerifier defaultVerifier = HttpsURLConnection.getDefaultHostnameVerifier();
			if (defaultVerifier.verify(s, sslSession)) {
				return true;
			}
			// rewritten requests address the api host by its numeric address
			return !TextUtils.isEmpty(s) && Character.isDigit(s.charAt(0))
					&& defaultVerifier.verify("api.news.example", sslSession);
		}
	}

	/**
	 * Sets the User-Agent on each outgoing network request; header() replaces any value already
	 * present rather than adding a second one.
	 */
	static class UserAgentInterceptor implements Interceptor {
		private final String userAgent;

		public UserAgentInterceptor(String userAgent) {
			this.userAgent = userAgent;
		}

		@Override
		public Response intercept(Chain chain) throws IOException {
			Request originalRequest = chain.request();
			Request requestWithUserAgent = originalRequest.newBuilder()
					.header("User-Agent", userAgent)
					.build();
			return chain.proceed(requestWithUserAgent);
		}
	}

	public BaseRequest(ApiResponseListener listener) {
		super(listener);
	}

	public BaseRequest() {
		this(null);
	}

	/**
	 * waitUntilScheduled The request will be blocked and wait until scheduled
	 * or timeout.
	 */
	public void waitUntilScheduled() {
		// Tries the scheduler at most four times (one call plus three retries 10 ms apart) and
		// returns whether or not scheduling succeeded.
		boolean scheduled = RequestScheduler.getInstance().schedule(this);
		int i = 3;
		while (scheduled == false && i > 0) {
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				e.printStackTrace();
				// Restores the interrupt flag so the caller can still see it, then stops trying.
				Thread.currentThread().interrupt();
				break;
			}
			scheduled = RequestScheduler.getInstance().schedule(this);
			i--;
		}
	}

	public RequestResult2 getResponse() {
		return response != null ? response : result;
	}

	public void setResponse(RequestResult2 response) {
		this.response = response;
	}

	public void setApiResult(RequestResult2 result) {
		setResponse(result);
	}

	/** Makes the request ready to be executed again, with a fresh number of attempts. */
	public void resetForRetry() {
		// Matches the initial retryCount so a reset request gets the same two attempts.
		retryCount = 2;
		response = null;
		result = null;
	}

	public void setPostMode(boolean postMode) {
		this.postMode = postMode;
	}

	/**
	 * Called by execute() only for non-GET methods; the return value picks the Content-Type: 1
	 * JSON, 2 octet-stream, anything else form-encoded.
	 */
	protected int writeRequestBody(OutputStream requestOutputStream) throws RequestException {
		return writeBody(requestOutputStream);
	}

	/** The body hook under the other names subclasses use; the same return value. */
	protected int writeBody(OutputStream out) throws RequestException {
		return writePostData(out);
	}

	/** A POST with no body of its own sends its parameters, form-encoded. */
	protected int writePostData(OutputStream out) throws RequestException {
		// getBytes() encodes with the platform default charset.
		return writeBytes(out, this.request.getBody().getBytes());
	}

	/** Writes the data as it is; returns 1 for JSON data, else 0 (see detectJson). */
	protected int writeBytes(OutputStream out, byte[] data) {
		try {
			// A write error is only logged; the type is still detected from the data.
			out.write(data);
		} catch (IOException e) {
			e.printStackTrace();
		}
		return detectJson(data);
	}

	protected int writeData(OutputStream out, byte[] data) {
		return writeBytes(out, data);
	}

	/**
	 * Null or empty input counts as not starting with a digit.
	 */
	private boolean startsWithDigit(String input) {
		if (TextUtils.isEmpty(input)) {
			return false;
		} else {
			return Character.isDigit(input.charAt(0));
		}
	}

	/**
	 * Execute the request, this will blocks the thread
	 * 
	 * @throws RequestServerException
	 * @throws RequestException
	 */
	@Override
	public void execute() throws RequestException, RequestServerException { // Implements
																	// base
																	// method
		if (this.retryCount < 1) {
			// Attempts are used up: subclasses get the failure hook before the exception reaches
			// the caller.
			onRequestFailed();
			throw new RequestException(3);
		}

		LogUtils.logVerbose(TAG, "execute");
		// Spent before the attempt, so the recursive calls below stop after retryCount tries.
		this.retryCount = (this.retryCount - 1);
		// Lets subclasses that fill in httpRequest or requestName instead still take this path.
		if (request == null) request = httpRequest;
		if (requestName != null) apiName = requestName;

		UserManager.getInstance().getAccount();
		boolean connected = NetworkUtils.isNetworkConnected();
		/* No network: report and fail. */
		if (!connected) {
			// Zeroing the attempts means a later execute() fails at once unless resetForRetry runs
			// first.
			retryCount = 0;
			response = new RequestResult2(3, "network is not connected", null);
			LogUtils.logDebug(TAG, "network is not connected");
			onRequestFailed();
			ContentValues cv2 = new ContentValues();
			cv2.put("api", apiName);
			// Latency -1 marks a request that never reached the network.
			cv2.put("latency", "-1");
			ActionReporter.reportWithValues(1801, cv2);
			throw new RequestException(3);
		}

		String rawUrl = null;
		URL url = null;
		try {
			rawUrl = this.request.getUrl();
			// Only spaces are escaped; other characters go to URL as they are.
			String spaceFixed = rawUrl.replace(" ", "%20");
			url = new URL(spaceFixed);
			LogUtils.logVerbose(TAG, "request url = " + spaceFixed);
		} catch (MalformedURLException e1) {
			e1.printStackTrace();
			// A bad URL is not retried and onRequestFailed is not called, though one attempt has
			// already been spent.
			throw new RequestException(ErrorCodes.INVALID_URL);
		}
		// True when the URL's host is a substring of the fixed API base, e.g. "api.news.example";
		// since contains() matches substrings, a shorter host such as "news.example" matches too.
		boolean isInternalHost = url != null && "http://api.news.example/Website/".contains(url.getHost());
		URL rewrittenUrl = HostResolver.getInstance().rewriteUrl(url);
		// The Host header is added only when the API host was rewritten to an address starting
		// with a digit, so the server still sees the API host name; AllHostsVerifier accepts the
		// certificate for such hosts.
		boolean addHostHeader = isInternalHost && startsWithDigit(rewrittenUrl.getHost());
		startTime = System.currentTimeMillis();

		// On API levels below 8, HTTP keep-alive is turned off for the whole process.
		if (Build.VERSION.SDK_INT < 8) {
			System.setProperty("http.keepAlive", "false");
		}
		Request.Builder builder = new Request.Builder().url(rewrittenUrl);
		/* set cookies. */
		if (sendCookies) {
			String cookieStr = UserManager.getInstance().getCookie();
			if (!TextUtils.isEmpty(cookieStr)) {
				builder.addHeader("Cookie", cookieStr);
			}
		}
		if (addHostHeader) {
			builder.addHeader("Host", "api.news.example");
		}
		// Setting Accept-Encoding by hand turns off OkHttp's transparent gzip, so the body arrives
		// compressed and is decompressed below according to Content-Encoding.
		builder.addHeader("Accept-Encoding", "gzip, deflate");

		// Any method other than GET, in any letter case, is sent with a body; "get" still counts
		// as GET.
		boolean post = !this.request.getMethod().equalsIgnoreCase("GET") ? true : false;
		if (post) {
			/* Post mode. */
			ByteArrayOutputStream bodyBAOStream = new ByteArrayOutputStream();
			// The body is buffered in memory so the type code returned by the write hook is known
			// before the MediaType is chosen.
			int requestBodyType = this.writeRequestBody(bodyBAOStream);
			MediaType mediaType;
			if (requestBodyType == 1) {
				mediaType = MediaType.parse("application/json; charset=utf-8");
			} else if (requestBodyType == 2) {
				mediaType = MediaType.parse("application/ocet-stream");
			} else {
				mediaType = MediaType.parse("application/x-www-form-urlencoded");
			}
			RequestBody body = RequestBody
					.create(mediaType, bodyBAOStream.toByteArray());
			builder.post(body);
			// Content-Encoding is only declared here; the write hook must already have written
			// gzipped bytes, as writeGzipBody does.
			if (this.request.isGzip())
				builder.addHeader("Content-Encoding", "gzip");
		}
		Request okRequest = builder.build();
		Response response = null;
		boolean hasResponse = false;
		try {
			// Blocks the calling thread until the headers arrive or a timeout hits.
			response = client.newCall(okRequest).execute();
			hasResponse = true;
		} catch (IOException e) {
			e.printStackTrace();
			if (null != response) {
				response.body().close();
				response = null;
			}
			// Only these two kinds are reported; other I/O errors are retried with no report.
			if (e instanceof ConnectTimeoutException
					|| e instanceof UnknownHostException) {
				reportError(e, -1);
			}
		}
		// A failed attempt re-enters execute(), which either tries again or throws once the
		// attempts are spent; the return stops this frame from going on.
		if (!hasResponse) {
			execute();
			return;
		}
		// Any status outside 200–299 is stored as the response, reported as 702 and retried.
		if (response == null || !response.isSuccessful()) {
			this.response = new RequestResult2(response.code(), response.message(), null);
			// the Cookie header is left out of the log
			String errorMsg = "http error code:" + response.code() + " ## error message:" + response.message() + ", url=" + rewrittenUrl + ", ## rawUrl=" + rawUrl + ", request header = " + okRequest.headers().newBuilder().removeAll("Cookie").build();
			LogUtils.logError(TAG, errorMsg);
			reportError((Exception) null, response.code());
			if (null != response && response.body() != null) {
				response.body().close();
				response = null;
			}
			execute();
			return;
		}

		/* Response OK. */
		if (this.rawResponse) {
			// The body is not read, so endTime is not updated here and a latency sample is only
			// sent if an earlier read set it.
			this.response = new RequestResult2(0, "success", null);
			response.body().close();
			reportSampledLatency();
		} else {
			boolean parseFinished = false;
			InputStream inputStream = null;
			inputStream = response.body().byteStream();
			// gzip and deflate bodies are decompressed; any other body is parsed as it is.
			String contentEncoding = response.header("Content-Encoding");
			try {
				if ("gzip".equalsIgnoreCase(contentEncoding)) {
					parseStream(new GZIPInputStream(inputStream));
				} else if ("deflate".equalsIgnoreCase(contentEncoding)) {
					parseStream(new InflaterInputStream(inputStream));
				} else {
					parseStream(inputStream);
				}
				parseFinished = true;
			} catch (IOException e) {
				// Read and parse errors of every kind are reported; reportError sends only codes
				// below 800, e.g. 704 for ResponseException code 4, while a generic exception maps
				// to 800 and is not sent.
				reportError(e, -1);
			} catch (ResponseException e) {
				reportError(e, -1);
			} catch (Exception e) {
				reportError(e, -1);
			} finally {
				// The body is closed whether parsing succeeded or not.
				if (response.body() != null) {
					response.body().close();
					response = null;
				}
			}
			// A failed parse spends another attempt, so a body that can never be parsed ends in
			// RequestException(3).
			if (!parseFinished) {
				execute();
			} else {
				reportSampledLatency();
			}
		}
	}

	/**
	 * Maps a failure to a code and reports it under event 1801 only when the code is below 800:
	 * HTTP 200 → 703 (body empty or unparsable), any other HTTP code → 702, unknown host → 700,
	 * connect timeout → 701, ResponseException code 4 → 704, anything else → 800. E.g. a 503 gives
	 * 702; callers pass -1 for exceptions.
	 */
	private int reportError(Exception exception, int statusCode) {
		ContentValues cv = new ContentValues();
		cv.put("api", apiName);
		cv.put("latency", String.valueOf(System.currentTimeMillis() - startTime));
		int errorType;
		if (statusCode > 0) {
			if (statusCode == 200) {
				errorType = 703;
				cv.put("response", "703");
				LogUtils.logError(TAG, "response json parse error or response is empty");
			} else {
				errorType = 702;
				cv.put("response", "702");
			}
		} else {
			if (exception != null) {
				if (exception instanceof UnknownHostException) {
					errorType = 700;
					cv.put("response", "700");
				} else if (exception instanceof ConnectTimeoutException) {
					errorType = 701;
					cv.put("response", "701");
				} else if ((exception instanceof ResponseException) && (((ResponseException) exception).getErrorCode() == 4)) {
					errorType = 704;
					cv.put("response", "704");
				} else {
					errorType = 800;
				}
				// The exception class name is recorded only when an exception was passed in.
				cv.put("exception", exception.getClass().getSimpleName());
			} else {
				errorType = 800;
			}
		}
		if (errorType < 800) {
			ActionReporter.reportWithValues(1801, cv);
		}
		return errorType;
	}

	private void reportSampledLatency() {
		// nextInt(100) yields 0–99 and only 3 matches, so about one successful reply in 100 is
		// sampled; the latency runs from startTime to the end of reading, not of parsing.
		if (random.nextInt(100) == 3) {
			if (endTime > 0) {
				long consumeTime = endTime - startTime;
				LogUtils.logDebug(TAG, " 1% consume time = " + consumeTime);
				ContentValues cv = new ContentValues();
				cv.put("api", apiName);
				cv.put("latency", String.valueOf(consumeTime));
				cv.put("response", String.valueOf(200));
				ActionReporter.reportWithValues(1801, cv);
			}
		}
	}

	/**
	 * Parse the inputStream of http response
	 * 
	 * @param inputStream
	 * @throws ResponseException
	 */
	protected void parseStream(InputStream inputStream) throws ResponseException {
		this.readResponse(inputStream);
		// Code 33 means the session expired; the application is told unless this request is itself
		// a login or register request.
		if ((response != null) && (response.getCode() == 33)) {
			LogUtils.logDebug(TAG, "connection SESSION_TIMEOUT_ERROR");
			if (!(this instanceof LoginRequest) && !(this instanceof RegisterRequest)) {
				HipuApplication.getInstance().handleSessionTimeout();
			}
		}
	}

	/**
	 * Gets the body of a successful response. Subclasses override this or one of the hooks it hands
	 * on to, under the names they use.
	 */
	protected void setJsonResult(JSONObject jsonobj) {
		// Overriding any link in this chain cuts off the calls after it; with none overridden the
		// object ends in onParseJson, which does nothing.
		parseResponse(jsonobj);
	}

	protected void parseResponse(JSONObject json) {
		onResult(json);
	}

	protected void onResult(JSONObject json) {
		onResponse(json);
	}

	protected void onResponse(JSONObject json) {
		handleResponse(json);
	}

	protected void handleResponse(JSONObject json) {
		onParseJson(json);
	}

	protected void onParseJson(JSONObject json) {
	}

	/** Reads and parses a response stream, as execute() does (for subclasses that connect themselves). */
	protected void parseResponse(InputStream inputStream) throws ResponseException {
		parseStream(inputStream);
	}

	/**
	 * Read response string from http response
	 * 
	 * @param responseStream
	 * @throws ResponseException
	 */
	protected void readResponse(InputStream responseStream) throws ResponseException {
		// Reads the whole stream as UTF-8 in 2048-char chunks; the loop ends when read returns -1.
		final StringBuilder sbHtml = new StringBuilder();
		try {
			InputStreamReader isr = new InputStreamReader(responseStream, "UTF-8");
			char[] buf = new char[2048];
			int len;
			do {
				len = isr.read(buf);
				if (len > 0) {
					sbHtml.append(buf, 0, len);
				}
			} while (len > -1);
			responseStream.close();
		} catch (IOException e) {
			e.printStackTrace();
			// Any I/O error fails the read with code 4, which reportError maps to 704.
			throw new ResponseException(4);
		} catch (Throwable e) {
			e.printStackTrace();
			LogUtils.logError(TAG, "readAll  threw an exception");
			// A non-I/O failure is tolerated when at least 10 chars arrived; parsing then goes on
			// with the partial text.
			if (sbHtml == null || sbHtml.length() < 10) {
				LogUtils.logDebug(TAG, "net error API_READ_RESPONSE_FAILED");
				throw new ResponseException(ErrorCodes.API_READ_RESPONSE_FAILED);
			}
		}
		endTime = System.currentTimeMillis();
		final String html = sbHtml.toString();

		if (request != null)
			LogUtils.logVerbose(TAG, "api:  " + request.getApiName() + "  ++++ api reponse:\n" + html);

		if (isJsonResponse) {
			// An empty body fails here only when request is set; with request null, an empty body
			// reaches parseJson and fails there with JSON_PARSE_FAILED.
			if (TextUtils.isEmpty(html) && request != null) {
				String wrongApi = request.getUrl();
				LogUtils.logWarn(TAG, "empty response occur. API:\n" + wrongApi);
				throw new ResponseException(ErrorCodes.API_READ_RESPONSE_FAILED);
			}
			JSONObject jobj = parseJson(html);

			String status = JsonUtils.getJsonString(jobj, "status"); // 当status返回success则认为服务器返回正确
			int code = JsonUtils.getJsonInt(jobj, "code", -1);
			String message = JsonUtils.getJsonString(jobj, "reason");
			// A reply counts as good when code is 0 or status is "success"; e.g.
			// {"status":"success","code":5} is treated as code 0 and handed to setJsonResult. When
			// code is 0, status is never read.
			if ((code != 0) && !status.equalsIgnoreCase("success")) {
				LogUtils.logDebug(TAG, "response error code = " + code + " message = " + message);
			} else {
				code = 0;
				setJsonResult(jobj);
			}

			// Codes below -1 use the JSON-only constructor, so neither the code nor the message is
			// passed.
			if (code >= -1) {
				this.response = new RequestResult2(code, message, jobj);
			} else {
				this.response = new RequestResult2(jobj);
			}
		} else {
			LogUtils.logVerbose(TAG, "need to handle none json result");
			int code;
			try {
				// Non-JSON replies need a subclass to override parseString or parseRawResponse;
				// the default throws NOT_IMPLEMENTED, which becomes PARSE_RESULT_FAILED here.
				code = parseString(html);
				this.response = new RequestResult2(code, "", null);
			} catch (RequestException e) {
				throw new ResponseException(ErrorCodes.PARSE_RESULT_FAILED);
			}
		}
	}

	protected int parseString(String aStringResult) throws RequestException {
		return parseRawResponse(aStringResult);
	}

	protected int parseRawResponse(String raw) throws RequestException {
		throw new RequestException(ErrorCodes.NOT_IMPLEMENTED);
	}

	private JSONObject parseJson(String html) throws ResponseException {
		LogUtils.logVerbose(TAG, "task finished");
		JSONObject jobj = null;
		try {
			// Takes the text from the first '{' to the last '}', so a wrapper such as "cb({...})"
			// is ignored; with no brace at all, substring(-1, 0) throws and the result is
			// JSON_PARSE_FAILED.
			int jsonStartIndex = html.indexOf("{");
			int jsonEndIndex = html.lastIndexOf("}");
			String jsonToParse = html.substring(jsonStartIndex, jsonEndIndex + 1);
			try {
				jobj = new JSONObject(jsonToParse);
			} catch (JSONException e) {
				throw e;
			}
		} catch (StringIndexOutOfBoundsException e) {
			e.printStackTrace();
			throw new ResponseException(ErrorCodes.JSON_PARSE_FAILED);
		} catch (Exception e) {
			e.printStackTrace();
			throw new ResponseException(ErrorCodes.JSON_PARSE_FAILED);
		}
		return jobj;
	}

	/**
	 * Called when the request is done; makes sure a response is set.
	 */
	@Override
	public void onFinish() {
		if (this.response == null) {
			// -9999 marks a request that ended with no result at all, so getResponse is not null
			// when the listeners run.
			this.response = new RequestResult2(-9999, null, null);
		}
		notifyListener();
		super.onFinish();
	}

	/** Tells a subclass's own listener first (ChannelNewsApi's channel-loaded listener), then the request's listener is told. */
	protected void notifyListener() {
	}

	/**
	 * Compresses the whole body in memory before writing it; the type is taken from the
	 * uncompressed bytes, since gzip output never starts with '{'.
	 */
	protected int writeGzipBody(OutputStream out, byte[] postData) {
		try {
			ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
			GZIPOutputStream gzipOutputStream = new GZIPOutputStream(byteArrayOutputStream);
			gzipOutputStream.write(postData);
			gzipOutputStream.close();
			byte[] gzipBytes = byteArrayOutputStream.toByteArray();
			byteArrayOutputStream.close();
			out.write(gzipBytes);
		} catch (IOException e) {
			e.printStackTrace();
		}

		return detectJson(postData);
	}

	/**
	 * Looks at no more than the first 10 bytes, skipping only spaces, and returns 1 when the first
	 * other byte is '{'. E.g. "  {\"a\":1}" → 1, but "[1]" or "\n{" → 0.
	 */
	protected int detectJson(byte[] data) {
		if(data == null || data.length == 0)
		{
			return 0;
		}
		
		// For data longer than 10 bytes the last index checked is 9; otherwise every byte (index
		// length-1) is checked.
		int judgeCount = data.length > 10 ? 9 : data.length - 1;
		for (int i = 0; i <= judgeCount; i++) {
			if (data[i] == ' ') {
				continue;
			} else if (data[i] == '{') {
				return 1;
			} else {
				break;
			}
		}
		return 0;
	}
	
	/**
	 * Runs when the attempts are used up or the network is down, before RequestException(3) is
	 * thrown; the default chain ends in onSend, which does nothing.
	 */
	protected void onRequestFailed() { //for sub class of BaseRequest to override
		onFailed();
	}

	/** The failure hook under the other names subclasses use (they queue a pending operation). */
	protected void onFailed() {
		afterSend();
	}

	protected void afterSend() {
		sendToken();
	}

	protected void sendToken() {
		onSend();
	}

	protected void onSend() {
	}
	
	TrustManager trustManager = new X509TrustManager() {
		@Override
		public void checkClientTrusted(X509Certificate[] certificates, String authType)
				throws CertificateException {
		}

		@Override
		public void checkServerTrusted(X509Certificate[] certificates, String authType)
				throws CertificateException {
			LogUtils.logError(TAG, "verify server called");
		}

		@Override
		public X509Certificate[] getAcceptedIssuers() {
			return null;
		}
	};
}

/*
 * Uploads one local file as a multipart/form-data POST, with fixed text fields ahead of the file.
 * It reports start, progress, success and failure to an UploadListener, keyed by the id the
 * listener returns from onStart. Subclasses supply the upload URL and decide from the reply JSON
 * whether the upload succeeded and which URL it returned. execute does the transfer on its own
 * connection. parseResponse and onUploadFailed record the result in the inherited response field
 * and notify the listener. The constructor's callback also calls onUploadFailed when the request
 * or server reports failure.
 */
package unnamed;

import android.os.Build;
import android.text.TextUtils;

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

import org.json.JSONObject;

public abstract class ImageUploader extends BaseRequest {
    private String filePath;
    private String fieldName;
    private UploadListener listener;
    /**
     * getUploadUrl runs during construction, after the BaseRequest constructor but before any
     * subclass field initializers, so an override must not read subclass fields.
     */
    private String uploadUrl = getUploadUrl();
    protected String responseData;
    private Map<String, String> formFields;
    private String uploadId;

    public static interface UploadListener {
        String onStart(String str);

        void onProgress(String str, int i);

        void onSuccess(String str, String str2);

        void onError(String str);
    }

    public ImageUploader(String filePath, String fieldName, UploadListener listener) {
        super(new RequestCallback() {
            public void onCancel() {
            }

            public void onResponse(RequestResult response) {
                ImageUploader result = (ImageUploader)response;
                if (!(result.getStatus().isSuccess() && result.getResponse().isSuccess())) {
                    result.onUploadFailed();
                }
            }
        });
        this.filePath = filePath;
        this.fieldName = fieldName;
        this.listener = listener;
        reportSampledLatency();
    }

    /**
     * Fills the fixed text fields sent before the file; a network type of 1 is sent as wifi and
     * any other value as 2g.
     */
    protected void reportSampledLatency()
    {
        this.formFields = new HashMap<String, String>();
        this.formFields.put("appid", "xiaomi");
        this.formFields.put("platform", String.valueOf(1));
        this.formFields.put("version", "020115");
        if (HipuApplication.getInstance().getNetworkType() == 1) {
            this.formFields.put("net", "wifi");
        } else {
            this.formFields.put("net", "2g");
        }
    }

    @Override
    public void execute() throws RequestException, RequestServerException {
        LogUtils.logVerbose(ImageUploader.class.getSimpleName(), "execute");
        FileInputStream fin = null;
        HttpURLConnection connection = null;
        PrintWriter writer = null;
        BufferedInputStream bufferedInputStream = null;
        this.uploadId = null;
        if (this.listener != null) {
            this.uploadId = this.listener.onStart(this.filePath);
            // When a listener is present, it must return a non-empty id from onStart, since every
            // later listener call is keyed by it; without a listener the id stays null.
            Logger.check(!TextUtils.isEmpty(this.uploadId), "You Must Define a valid Upload id");
        }
        try {
            // No network and a non-200 reply both throw inside the try, so they land in the catch
            // below and onUploadFailed rather than leaving execute.
            if(!NetworkUtils.isNetworkConnected())
            {
                throw new RequestException(3);
            }
            connection = (HttpURLConnection) new URL(this.uploadUrl).openConnection();
            connection.setConnectTimeout(6000);
            connection.setReadTimeout(20000);
            // http.keepAlive is a system property, so on API levels below 8 this turns off
            // keep-alive for every connection in the process.
            if (Build.VERSION.SDK_INT < 8) {
                System.setProperty("http.keepAlive", "false");
            }
            String cookie = UserManager.getInstance().getCookie();
            if(cookie != null)
            {
                connection.setRequestProperty("Cookie", cookie);
            }
            connection.setDoInput(true);
            connection.setDoOutput(true);
            // The boundary is the current time in hexadecimal; the same string opens each part
            // and, with two trailing dashes, closes the body.
            String boundary = Long.toHexString(System.currentTimeMillis());
            connection.setRequestMethod("POST");
            connection.setRequestProperty("Content-Type", "multipart/form-data;boundary=" + boundary);
            File file = new File(this.filePath);
            OutputStream out = connection.getOutputStream();
            writer = new PrintWriter(new OutputStreamWriter(out, "UTF-8"), true);
            for (String key : this.formFields.keySet()) {
                String value = this.formFields.get(key);
                writer.append("--" + boundary).append("\r\n");
                writer.append("Content-Disposition: form-data; name=\"" + key + "\"").append("\r\n");
                writer.append("Content-Type: text/plain; charset=UTF-8").append("\r\n");
                writer.append("\r\n");
                writer.append(value).append("\r\n").flush();
            }
            writer.append("--" + boundary).append("\r\n");
            writer.append("Content-Disposition: form-data; name=\"" + this.fieldName + "\"; filename=\"" + file.getName() + "\"").append("\r\n");
            writer.append("Content-Type: " + URLConnection.guessContentTypeFromName(file.getName())).append("\r\n");
            writer.append("Content-Transfer-Encoding: binary").append("\r\n");
            // The writer must be flushed here because the file bytes below go straight to the raw
            // output stream; unflushed part headers would land after them.
            writer.append("\r\n").flush();
            fin = new FileInputStream(file);
            byte[] buffer = new byte[8192];
            long totalLength = file.length();
            long sent = 0;
            int lastProgress = 0;
            int len;
            while ((len = fin.read(buffer)) > 0) {
                out.write(buffer, 0, len);
                if (ImageUploader.this.listener != null) {
                    sent += (long) len;
                    // percentage sent, clamped to 0..100
                    int progress = (int) ((100 * sent) / totalLength);
                    if (progress != lastProgress) {
                        if (progress <= 0) {
                            progress = 0;
                        } else if (progress <= 100) {
                            progress = progress;
                        } else {
                            progress = 100;
                        }
                        this.listener.onProgress(this.uploadId, progress);
                        lastProgress = progress;
                    }
                }
            }
            // The raw stream is flushed before the closing CRLF and boundary go through the
            // writer, which keeps the file bytes ahead of them.
            out.flush();
            writer.append("\r\n").flush();
            writer.append("--" + boundary + "--").append("\r\n").flush();
            // Only a 200 reply is read; its body is handed to parseStream.
            if (connection.getResponseCode() == 200) {                
                bufferedInputStream = new BufferedInputStream(connection.getInputStream());
                parseStream(bufferedInputStream);
            }
            else
            {
                throw new Exception("http error");
            }
        } catch (Exception e1) {
            onUploadFailed();
            e1.printStackTrace();
        } finally {
            if (null != fin) {
                try {
                    fin.close();
                } catch (IOException e2) {
                    e2.printStackTrace();
                }
            }
            if (null != writer)
            {
                writer.close();
            }
            if (null != connection)
            {
                connection.disconnect();
            }
            if (null != bufferedInputStream) {
                try {
                    bufferedInputStream.close();
                } catch (IOException e3) {
                    e3.printStackTrace();
                }
            }
        }
    }

    /**
     * Marks the result as failed with code -1 and, when a listener exists, passes it the upload id
     * through onError.
     */
    protected void onUploadFailed() {
        this.response = new RequestResult2(-1, null, null);
        if (this.listener != null) {
            this.listener.onError(this.uploadId);
        }
    }

    @Override
    protected final void parseResponse(JSONObject rootObj) {
        if (isSuccess(rootObj)) {
            this.responseData = parseUrl(rootObj);
            this.response = new RequestResult2(rootObj.optInt("code"), this.responseData, null);
            if (this.listener != null) {
                this.listener.onSuccess(this.uploadId, this.responseData);
            }
            return;
        }
        onUploadFailed();
    }

    /** Sends the upload in the background. */
    public void start() {
        dispatch();
    }

    protected abstract String parseUrl(JSONObject jSONObject);

    protected abstract boolean isSuccess(JSONObject jSONObject);

    protected abstract String getUploadUrl();
}

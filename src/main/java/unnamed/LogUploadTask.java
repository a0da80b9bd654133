/*
 * Reads the file at filePath into memory, writes it gzipped as the POST body of the "offline-log"
 * request, and ignores the JSON result. setLogPath must be called before the request body is
 * written. The two Flag getters read the response each time getValue is called, so they report the
 * state at that moment rather than when the flag was made.
 */
package unnamed;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;

import org.json.JSONObject;

/**
 * Uploads one offline log file, gzipped, to the log server (RlServerConfig).
 */
public class LogUploadTask extends BaseRequest {

    /** A yes/no outcome of the upload. */
    public interface Flag {
        boolean getValue();
    }

    public String filePath;

    public LogUploadTask(ApiResponseListener listener) {
        super(listener);
        request = new RlServerConfig();
        apiName = "offline-log";
        request.setMethod("POST");
        request.setGzip(true);
    }

    public void setLogPath(String path) {
        this.filePath = path;
    }

    @Override
    protected int writeRequestBody(OutputStream out) throws RequestException {
        File file = new File(filePath);
        byte[] data = new byte[(int) file.length()];
        try (FileInputStream in = new FileInputStream(file)) {
            int off = 0;
            int n;
            // Loops because read may return fewer bytes than asked for; it stops at the file
            // length taken at the start or at the end of the stream.
            while (off < data.length && (n = in.read(data, off, data.length - off)) > 0) {
                off += n;
            }
        } catch (IOException e) {
            // Any read failure, including a missing file, becomes a RequestException.
            throw new RequestException(4);
        }
        writeGzipBody(out, data);
        return 2;
    }

    @Override
    protected void setJsonResult(JSONObject json) {
    }

    /** The upload got an answer from the server. */
    public Flag getWifiSupplier() {
        return new Flag() {
            @Override
            public boolean getValue() {
                return getResponse() != null;
            }
        };
    }

    /** The server accepted the file. */
    public Flag getChargingSupplier() {
        return new Flag() {
            @Override
            public boolean getValue() {
                return getResponse() != null && getResponse().isSuccess();
            }
        };
    }
}

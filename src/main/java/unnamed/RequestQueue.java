/*
 * Runs NetRequests on four worker threads. add records each request as current and queues perform,
 * which opens a new HttpURLConnection per attempt and retries on socket timeouts while the
 * RetryPolicy allows. perform turns statuses outside 2xx into a VolleyError and parses the result
 * through the request. Delivery is posted to the main thread, where the request leaves the current
 * set and its callback runs unless it was cancelled.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.GZIPInputStream;

/**
 * Runs requests over HttpURLConnection on a small thread pool and hands results to the main
 * thread.
 */
public class RequestQueue {

    private final ExecutorService executor = Executors.newFixedThreadPool(4);
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * add, cancelAll and the main-thread removal can run on different threads, so a concurrent set
     * is used.
     */
    private final Set<NetRequest<?>> current = ConcurrentHashMap.newKeySet();

    public <T> NetRequest<T> add(final NetRequest<T> request) {
        current.add(request);
        executor.execute(new Runnable() {
            @Override public void run() {
                perform(request);
            }
        });
        return request;
    }

    /**
     * Cancels each pending request whose tag equals the given one, and a null tag cancels nothing.
     * Cancelled requests stay in the set until their posted delivery removes them.
     */
    public void cancelAll(Object tag) {
        for (NetRequest<?> request : current) {
            if (tag != null && tag.equals(request.getTag())) request.cancel();
        }
    }

    private <T> void perform(final NetRequest<T> request) {
        ParsedResponse<T> response = null;
        // A request cancelled before its turn is not sent: response stays null and nothing is
        // delivered.
        if (!request.isCanceled()) {
            try {
                response = request.parseNetworkResponse(execute(request));
            } catch (Exception e) {
                // Failed header or param checks are reported like network errors.
                response = ParsedResponse.error(request.parseNetworkError(
                        e instanceof VolleyError ? (VolleyError) e : new VolleyError(e)));
            }
        }
        final ParsedResponse<T> result = response;
        // This is posted even when nothing was sent, so the request is still removed from the
        // current set on the main thread.
        mainHandler.post(new Runnable() {
            @Override public void run() {
                // isCanceled is checked again here, so a cancel made after the worker finished
                // still stops the callbacks.
                current.remove(request);
                // A null result means the request handled everything itself.
                if (result == null || request.isCanceled()) return;
                if (result.isSuccess()) request.deliverResponse(result.result);
                else request.deliverError(result.error);
            }
        });
    }

    private NetResponse execute(NetRequest<?> request) throws IOException, VolleyError {
        RetryPolicy policy = request.getRetryPolicy();
        // Each pass is one attempt with a fresh connection. Only a SocketTimeoutException loops
        // back; any other failure leaves the method.
        while (true) {
            long start = System.currentTimeMillis();
            HttpURLConnection connection = (HttpURLConnection) new URL(request.getUrl()).openConnection();
            try {
                // The policy's current timeout is read again on every attempt.
                connection.setConnectTimeout(policy.getCurrentTimeout());
                connection.setReadTimeout(policy.getCurrentTimeout());
                for (Map.Entry<String, String> header : request.getHeaders().entrySet()) {
                    connection.setRequestProperty(header.getKey(), header.getValue());
                }
                // Method 1 is sent as POST, and any other value keeps HttpURLConnection's default
                // GET. A null body posts with no content.
                if (request.getMethod() == 1) {
                    connection.setRequestMethod("POST");
                    byte[] body = request.getBody();
                    if (body != null) {
                        connection.setDoOutput(true);
                        connection.setRequestProperty("Content-Type",
                                "application/x-www-form-urlencoded; charset=UTF-8");
                        OutputStream out = connection.getOutputStream();
                        out.write(body);
                        out.close();
                    }
                }
                int status = connection.getResponseCode();
                // Statuses of 400 and above are read from the error stream, which may be null;
                // read() then gives an empty body.
                InputStream in = status < 400 ? connection.getInputStream() : connection.getErrorStream();
                if (in != null && "gzip".equalsIgnoreCase(connection.getContentEncoding())) {
                    in = new GZIPInputStream(in);
                }
                // The map is case-insensitive so lookups match the server's casing. Only the first
                // value of a repeated header is kept, and the status line's null key is skipped.
                Map<String, String> headers = new TreeMap<String, String>(String.CASE_INSENSITIVE_ORDER);
                for (Map.Entry<String, List<String>> header : connection.getHeaderFields().entrySet()) {
                    if (header.getKey() != null) headers.put(header.getKey(), header.getValue().get(0));
                }
                NetResponse response = new NetResponse(status, read(in), headers,
                        System.currentTimeMillis() - start);
                // Any status outside 200 to 299, such as 304 or 404, becomes a VolleyError that
                // carries the full response.
                if (status < 200 || status > 299) throw new VolleyError(response);
                return response;
            } catch (SocketTimeoutException e) {
                // If the policy allows another attempt, the loop repeats; otherwise the timeout
                // becomes a VolleyError that perform reports through parseNetworkError.
                if (!policy.retry()) throw new VolleyError(e);
            } finally {
                // Each attempt's connection is released here, including one that is about to be
                // retried.
                connection.disconnect();
            }
        }
    }

    private static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // With no stream, such as an error status with no body, the result is an empty array
        // rather than null.
        if (in == null) return out.toByteArray();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) != -1; ) out.write(buffer, 0, n);
        in.close();
        return out.toByteArray();
    }
}

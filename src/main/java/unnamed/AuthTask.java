/*
 * Keeps everything a KS3 signature needs from construction on and produces it in one call to
 * execute. execute throws a cancel or execute exception before any signing is done. getResult
 * stays null until execute succeeds, so execute must run first. cancel only matters if it is
 * called before execute starts, since the flag is checked once at the beginning.
 */
package unnamed;

import android.util.Base64;

import com.wellatro.news.tasks.TaskCancelException;
import com.wellatro.news.tasks.TaskExecuteException;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Signs one KS3 request: the Authorization value "KSS accessKey:signature", the signature being
 * the Base64 HMAC-SHA1, keyed by the secret, of method, Content-MD5, Content-Type, date, the
 * x-kss- headers and the resource. Runs synchronously (execute), getResult gives the value.
 */
public class AuthTask {
    private final TaskListener listener;
    private final String accessKey;
    private final String method;
    private final String contentMD5;
    private final String contentType;
    private final String date;
    private final String header;
    private final String resource;
    private final String secret;
    /**
     * Volatile so a cancel made on another thread is seen by execute.
     */
    private volatile boolean cancelled;
    private String result;

    public AuthTask(TaskListener listener, String accessKey, String method, String contentMD5, String contentType,
                    String date, String header, String resource, String secret) {
        this.listener = listener;
        this.accessKey = accessKey;
        this.method = method;
        this.contentMD5 = contentMD5;
        this.contentType = contentType;
        this.date = date;
        this.header = header;
        this.resource = resource;
        this.secret = secret;
    }

    public void cancel() {
        cancelled = true;
    }

    public void execute() throws TaskExecuteException, TaskCancelException {
        if (cancelled) {
            throw new TaskCancelException("auth cancelled");
        }
        if (secret == null || accessKey == null) {
            throw new TaskExecuteException("no upload credentials");
        }
        // Null parts become empty strings but keep their newline, and header is joined directly to
        // resource. For example, PUT with no MD5, no type, date D, no header and resource /b/k
        // gives "PUT\n\n\nD\n/b/k".
        String toSign = method + "\n" + nonNull(contentMD5) + "\n" + nonNull(contentType) + "\n" + nonNull(date) + "\n"
                + nonNull(header) + nonNull(resource);
        try {
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(secret.getBytes("UTF-8"), "HmacSHA1"));
            String signature = Base64.encodeToString(mac.doFinal(toSign.getBytes("UTF-8")), Base64.NO_WRAP);
            result = "KSS " + accessKey + ":" + signature;
        } catch (Exception e) {
            throw new TaskExecuteException("cannot sign: " + e.getMessage());
        }
    }

    private static String nonNull(String s) {
        return s == null ? "" : s;
    }

    /** The Authorization value, null when signing failed. */
    public String getResult() {
        return result;
    }
}

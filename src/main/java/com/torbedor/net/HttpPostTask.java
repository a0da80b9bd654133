package com.torbedor.net;

import android.net.Uri;

import java.util.Map;

/**
 * Posts form fields to an address; the listener hears the answer (event 5) or the failure (0).
 */
public class HttpPostTask extends TimeStampLoader {

    public HttpPostTask(HttpEventListener listener) {
        setListener(listener);
    }

    public void post(String url, Map<String, String> fields) {
        StringBuilder form = new StringBuilder();
        for (Map.Entry<String, String> field : fields.entrySet()) {
            if (form.length() > 0) {
                form.append('&');
            }
            form.append(Uri.encode(field.getKey())).append('=').append(Uri.encode(field.getValue()));
        }
        post(url, form.toString().getBytes());
    }
}

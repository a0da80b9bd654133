/*
 * Each call to post turns every event its HTTP listener receives into one callback call, not only
 * the finishing one. A finished string answer with code 0 yields a body; every other event, and an
 * answer that cannot be parsed, yields a null body with the default network-error text or the
 * server's msg.
 */
package com.torbedor.iReader.ui.presenter;

import android.net.Uri;

import android.os.Handler;
import android.os.Looper;
import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.plugin.PluginRely;
import com.torbedor.iReader.tools.LOG;

import org.json.JSONObject;

/**
 * A call to the reader's account server (form post; the answer is {"code":0,"msg":..,"body":{..}}).
 * The answer reaches the callback on the main thread: the body on success, else null and the
 * server's message.
 */
public class AccountRequest {
    public static final String URL_SEND_CODE = URL.URL_UC_HTTPS_BASE + "/api/account/sendCode";
    public static final String URL_LOGIN = URL.URL_UC_HTTPS_BASE + "/api/account/login";
    public static final String URL_CHANGE_PWD = URL.URL_UC_HTTPS_BASE + "/api/account/changePassword";
    public static final String URL_CHECK_CODE = URL.URL_UC_HTTPS_BASE + "/api/account/checkCode";
    public static final String URL_SET_PWD = URL.URL_UC_HTTPS_BASE + "/api/account/setPassword";

    public interface Callback {
        void onAnswer(JSONObject body, String message);
    }

    /** params: name, value, name, value... */
    public static void post(String url, final Callback callback, String... params) {
        StringBuilder data = new StringBuilder();
        // The loop stops at the last full pair, so an odd trailing name is skipped;
        // ("phone","123","code") gives phone=123.
        for (int i = 0; i + 1 < params.length; i += 2) {
            if (data.length() > 0) {
                data.append('&');
            }
            // Only values are percent-encoded through Uri.encode, and names go in as given; a null
            // value becomes empty, so ("pwd", null) gives pwd=.
            data.append(params[i]).append('=').append(Uri.encode(params[i + 1] == null ? "" : params[i + 1]));
        }
        try {
            PluginRely.postUrlString(false, URL.appendURLParam(url), new PluginRely.IPluginHttpListener() {
                @Override
                public <T> void onHttpEvent(int eventId, Object param, Object... in) {
                    JSONObject body = null;
                    String message = "Network error, please try again";
                    if (eventId == PluginRely.HTTP_EVENT_ON_FINISH_STRING && param != null) {
                        try {
                            JSONObject json = new JSONObject(param.toString());
                            // The server's msg replaces the default even when code is not 0, so a
                            // refused call reports the server's own reason.
                            message = json.optString("msg", "");
                            if (json.optInt("code", -1) == 0) {
                                body = json.optJSONObject("body");
                                // A success without a body still gets an empty object, so a
                                // non-null body alone tells the callback that the call succeeded.
                                if (body == null) {
                                    body = new JSONObject();
                                }
                            }
                        } catch (Exception e) {
                            LOG.e(e);
                        }
                    }
                    final JSONObject answer = body;
                    final String text = message;
                    // The callback always runs on the main thread, whatever thread delivers the
                    // event.
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onAnswer(answer, text);
                        }
                    });
                }
            }, null, data.toString());
        } catch (Exception e) {
            // If starting the request throws, the callback runs at once on the calling thread,
            // with the exception's message.
            LOG.e(e);
            callback.onAnswer(null, e.getMessage());
        }
    }
}

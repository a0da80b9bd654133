package com.torbedor.iReader.account;

import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.plugin.PluginRely;
import com.torbedor.iReader.tools.LOG;

import org.json.JSONObject;

/**
 * Asks the reader's server for the signed-in user's profile (User_Account.Info: a JSON object whose
 * "body" holds avatar, phone and registered), keeps it in the Account and tells the listener.
 */
public class UserInfoFetcher {
    public static final String URL_USER_INFO = URL.URL_BASE_PHP + "/zybook3/app/app.php?ca=User_Account.Info";

    /** Hears the answer: true with the account's profile refreshed, false when the call failed. */
    public interface Listener {
        void onFetched(boolean success);
    }

    private Listener mListener;

    public void setListener(Listener listener) {
        mListener = listener;
    }

    public void fetch() {
        PluginRely.getUrlString(false, URL.appendURLParam(URL_USER_INFO), new PluginRely.IPluginHttpListener() {
            @Override
            public <T> void onHttpEvent(int eventId, Object param, Object... in) {
                boolean success = false;
                if (eventId == PluginRely.HTTP_EVENT_ON_FINISH_STRING && param != null) {
                    try {
                        JSONObject json = new JSONObject(param.toString());
                        if (json.optInt("code", -1) == 0 && json.optJSONObject("body") != null) {
                            Account.getInstance().updateExtInfo(json.getJSONObject("body").toString());
                            success = true;
                        }
                    } catch (Exception e) {
                        LOG.e(e);
                    }
                }
                if (mListener != null) {
                    mListener.onFetched(success);
                }
            }
        }, null);
    }
}

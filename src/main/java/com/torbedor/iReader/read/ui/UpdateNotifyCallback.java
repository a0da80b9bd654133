/*
 * Stores the server's answer about this serial's new-chapter notice in the fragment's
 * updateNotifyEnabled. Events other than a finished request, and finished requests with no
 * payload, return at once.
 */
package com.torbedor.iReader.read.ui;

import org.json.JSONObject;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.plugin.PluginRely;
import com.torbedor.net.HttpChannel;

/**
 * The answer to "is the user told of this serial's new chapters?": kept in the reader.
 */
public class UpdateNotifyCallback implements PluginRely.IPluginHttpListener {
    public final BookBrowserFragment fragment;

    public UpdateNotifyCallback(BookBrowserFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public <T> void onHttpEvent(int eventId, Object param, Object... in) {
        if (eventId != HttpChannel.EVENT_FINISH || param == null) {
            return;
        }
        try {
            JSONObject json = new JSONObject(param.toString());
            // A missing code reads as -1, so such an answer leaves the flag as it was.
            if (json.optInt("code", -1) != 0) {
                return;
            }
            JSONObject body = json.optJSONObject("body");
            // Only status 1 turns the notice on. A missing body or any other status turns it off.
            fragment.updateNotifyEnabled = body != null && body.optInt("status") == 1;
        } catch (Exception e) {
            // A payload that is not JSON ends up here and is shown as a toast.
            APP.showToast(e.getMessage());
        }
    }
}

/*
 * On a finished request whose JSON code is 0, flips the fragment's updateNotifyEnabled. Any other
 * event, a null payload or a nonzero code changes nothing, and a parse error is shown as a toast.
 */
package com.torbedor.iReader.read.ui;

import org.json.JSONObject;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.plugin.PluginRely;
import com.torbedor.net.HttpChannel;

/**
 * The answer to switching this serial's new-chapter notice: the reader keeps the new state.
 */
public class UpdateNotifyChangeCallback implements PluginRely.IPluginHttpListener {
    public final BookBrowserFragment fragment;

    public UpdateNotifyChangeCallback(BookBrowserFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public <T> void onHttpEvent(int eventId, Object param, Object... in) {
        if (eventId != HttpChannel.EVENT_FINISH || param == null) {
            return;
        }
        try {
            JSONObject json = new JSONObject(param.toString());
            if (json.optInt("code", -1) != 0) {
                return;
            }
            // The answer carries no new state, so the flag is inverted. Each successful answer
            // therefore flips it once, and two answers would flip it back.
            fragment.updateNotifyEnabled = !fragment.updateNotifyEnabled;
        } catch (Exception e) {
            APP.showToast(e.getMessage());
        }
    }
}

package com.torbedor.iReader.ui.view.widget.editor;

import com.torbedor.net.HttpChannel;
import com.torbedor.net.HttpEventListener;
import com.torbedor.net.HttpRequest;

import org.json.JSONObject;

/**
 * The answer to "may this user insert pictures?": the picture button follows it (the refusal message is kept for the next tap).
 */
public class ZyTopicAuthListener implements HttpEventListener {
    public final ZyEditorView editorView;

    public ZyTopicAuthListener(ZyEditorView editorView) {
        this.editorView = editorView;
    }

    @Override
    public void onHttpEvent(HttpRequest request, int id, Object param) {
        if (id != HttpChannel.EVENT_FINISH && id != HttpChannel.EVENT_ERROR) {
            return;
        }
        editorView.authRequesting = false;
        if (id != HttpChannel.EVENT_FINISH || param == null) {
            return;
        }
        try {
            JSONObject json = new JSONObject(param.toString());
            JSONObject body = json.optJSONObject("body");
            boolean allowed = json.optInt("code", -1) == 0 && body != null && body.optBoolean("auth", false);
            String message = body == null ? json.optString("msg") : body.optString("msg", json.optString("msg"));
            editorView.initAuthInsertImg(allowed, allowed ? null : (message == null || message.length() == 0 ? " " : message));
        } catch (Exception e) {
            // an unreadable answer leaves the button as it is
        }
    }
}

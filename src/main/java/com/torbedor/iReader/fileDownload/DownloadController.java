/*
 * A font list request whose answer is parsed on the HTTP callback and handed to the listener on
 * the main thread. Parsing does more than build a list: each font it reads is also registered with
 * the download manager, and a list is returned only when the whole answer parses.
 */
package com.torbedor.iReader.fileDownload;

import android.os.Handler;
import android.os.Looper;

import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.plugin.PluginRely;
import com.torbedor.iReader.tools.LOG;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Fetches the list of fonts the server offers for a type (1 Chinese, 7 Latin) and registers each
 * as a download (not started) with the FileDownloadManager. The listener hears 5 with the list,
 * or 0 when the list could not be had.
 */
public class DownloadController {
    public static final String URL_FONT_LIST = URL.URL_BASE_PHP + "/zybook3/app/app.php?ca=Font_List.Index";

    public interface DownloadListener2 {
        void onFontListLoaded(int status, ArrayList<FileDownloadProperty> fileProperties);
    }

    private final DownloadListener2 listener;

    public DownloadController(DownloadListener2 listener) {
        this.listener = listener;
    }

    public void startDownload(final int fileType) {
        // The type goes into the query, e.g. type 7 adds &type=7, and the full address then passes
        // through URL.appendURLParam.
        PluginRely.getUrlString(false, URL.appendURLParam(URL_FONT_LIST + "&type=" + fileType), new PluginRely.IPluginHttpListener() {
            @Override
            public <T> void onHttpEvent(int eventId, Object param, Object... in) {
                ArrayList<FileDownloadProperty> list = null;
                // Only the finished-string event with a body is parsed; any other event, a parse
                // exception or a non-zero code leaves list null.
                if (eventId == PluginRely.HTTP_EVENT_ON_FINISH_STRING && param != null) {
                    try {
                        list = parse(fileType, new JSONObject(param.toString()));
                    } catch (Exception e) {
                        LOG.e(e);
                    }
                }
                final ArrayList<FileDownloadProperty> fonts = list;
                // The listener is always called on the main looper, so it may touch views; null
                // maps to status 0, and any list, even an empty one, maps to 5.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onFontListLoaded(fonts == null ? 0 : 5, fonts);
                    }
                });
            }
        }, null);
    }

    /** {"code":0,"body":[{"name","fontFamily","url","size","icon","iconUrl"}]} */
    static ArrayList<FileDownloadProperty> parse(int fileType, JSONObject json) throws Exception {
        // A missing code reads as -1, so an answer without one counts as a failure.
        if (json.optInt("code", -1) != 0) {
            return null;
        }
        ArrayList<FileDownloadProperty> list = new ArrayList<FileDownloadProperty>();
        JSONArray body = json.optJSONArray("body");
        // A missing body gives an empty list rather than null, so the listener hears 5 with no
        // fonts.
        for (int i = 0; body != null && i < body.length(); i++) {
            JSONObject font = body.getJSONObject(i);
            String name = font.getString("name");
            // The file path is the font folder plus the name plus .ttf, e.g. name Kai gives the
            // font folder followed by Kai.ttf; a missing name or url throws, the listener then
            // gets null, and fonts added before that point stay registered.
            FileDownloadProperty p = new FileDownloadProperty(fileType, PATH.getFontDir() + name + ".ttf",
                    font.getString("url"), name, font.optString("icon"), font.optString("iconUrl"),
                    font.optInt("size"), name, false);
            // Without a fontFamily the font's name is used.
            p.fontFamily = font.optString("fontFamily", name);
            FileDownloadManager.getInstance().add(p);
            list.add(p);
        }
        return list;
    }
}

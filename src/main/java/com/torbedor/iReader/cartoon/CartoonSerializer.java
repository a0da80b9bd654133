/*
 * Loads a cartoon's chapter list and hands it to the listener. Offline, it reads the kept
 * paint.list file and delivers at once. Online, it fetches the list; on code 0 with a body, it
 * stamps the time and writes the list to that file before delivering it. A failed fetch or parse
 * falls back to the file, so the listener may get null.
 */
package com.torbedor.iReader.cartoon;

import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.plugin.PluginRely;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.iReader.tools.LOG;

import org.json.JSONObject;

/**
 * Loads a cartoon's chapter list: from the server (Cartoon_Chapter.List, kept in the cartoon's
 * paint.list file) when asked to go online, else, or when the server cannot be had, from that file.
 */
public class CartoonSerializer {
    /**
     * The cartoon id is appended right after "bid=".
     */
    public static final String URL_CHAPTER_LIST = URL.URL_BASE_PHP + "/zybook3/app/app.php?ca=Cartoon_Chapter.List&bid=";

    /** online: ask the server; force: even when the file is there; the cartoon's id. */
    public static class ChapterLoadParams {
        public final boolean online;
        public final boolean force;
        public final String cartoonId;

        public ChapterLoadParams(boolean online, boolean force, String cartoonId) {
            this.online = online;
            this.force = force;
            this.cartoonId = cartoonId;
        }
    }

    private final ChapterLoadParams params;
    private CartoonDataListener listener;

    public CartoonSerializer(ChapterLoadParams params) {
        this.params = params;
    }

    public void setDataListener(CartoonDataListener listener) {
        this.listener = listener;
    }

    public void start() {
        if (!params.online) {
            deliver(readLocal(params.cartoonId));
            return;
        }
        // The answer arrives in the callback, and the listener is called from there, not from
        // start.
        PluginRely.getUrlString(false, URL.appendURLParam(URL_CHAPTER_LIST + params.cartoonId), new PluginRely.IPluginHttpListener() {
            @Override
            public <T> void onHttpEvent(int eventId, Object param, Object... in) {
                CartoonBookInfo info = null;
                // Other events, or a null answer, leave info null, so the kept file is delivered
                // instead.
                if (eventId == PluginRely.HTTP_EVENT_ON_FINISH_STRING && param != null) {
                    try {
                        JSONObject json = new JSONObject(param.toString());
                        // A missing or non-zero code, or no body object, leaves info null. If
                        // writing the file throws after parsing, the exception is logged and the
                        // parsed info is still delivered.
                        if (json.optInt("code", -1) == 0 && json.optJSONObject("body") != null) {
                            info = CartoonBookInfo.fromJson(json.getJSONObject("body"));
                            info.timeStamp = System.currentTimeMillis();
                            FILE.createDir(PATH.getCartoonCacheDir() + params.cartoonId);
                            FILE.writeFile(toJson(info).getBytes("utf-8"), PATH.getPaintListPath(params.cartoonId));
                        }
                    } catch (Exception e) {
                        LOG.e(e);
                    }
                }
                // A fresh server list wins; otherwise whatever the file holds, possibly null.
                deliver(info != null ? info : readLocal(params.cartoonId));
            }
        }, null);
    }

    private void deliver(CartoonBookInfo info) {
        // With no listener set, the result is dropped.
        if (listener != null) {
            listener.onChaptersLoaded(info);
        }
    }

    /** The kept chapter list, or null. */
    public static CartoonBookInfo readLocal(String cartoonId) {
        return CartoonAdHelper.parseBookInfo(CartoonAdHelper.readFile(PATH.getPaintListPath(cartoonId)));
    }

    public static String toJson(CartoonBookInfo info) throws Exception {
        return info.toJson().toString();
    }
}

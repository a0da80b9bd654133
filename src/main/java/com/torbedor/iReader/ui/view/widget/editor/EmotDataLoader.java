package com.torbedor.iReader.ui.view.widget.editor;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.plugin.PluginRely;
import com.torbedor.iReader.ui.view.widget.editor.bean.EmotPackInfo;
import com.torbedor.net.HttpChannel;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.List;

/**
 * The sticker packs of the editor, loaded from the book store (with what the user owns). The
 * sticker panel listens through listenerRef.
 */
public class EmotDataLoader {

    /** Told when the packs were (re)loaded; success false when the load failed. */
    public interface EmotDataListener {
        void onEmotDataChanged(boolean success);
    }

    public static final String URL_EMOT_LIST = URL.URL_BASE_PHP + "/zybook3/app/app.php?ca=Editor_Emot.List";

    public static volatile boolean loading;
    /** The user's own packs (bought ones) are known. */
    public static volatile boolean assetUpdated;
    public static List<EmotPackInfo> emotPackList;
    public static SoftReference<EmotDataListener> listenerRef;

    /** Loads the packs once (at the editor's first show). */
    public static void preload() {
        if (emotPackList == null && !loading) {
            reload();
        }
    }

    public static void reload() {
        loading = true;
        PluginRely.getUrlString(false, URL.appendURLParam(URL_EMOT_LIST), new PluginRely.IPluginHttpListener() {
            @Override
            public <T> void onHttpEvent(int eventId, Object param, Object... in) {
                if (eventId != HttpChannel.EVENT_FINISH && eventId != HttpChannel.EVENT_ERROR) {
                    return;
                }
                boolean ok = false;
                if (eventId == HttpChannel.EVENT_FINISH && param != null) {
                    try {
                        JSONObject json = JSON.parseObject(param.toString());
                        if (json.getIntValue("code") == 0) {
                            List<EmotPackInfo> packs = JSON.parseArray(json.getString("body"), EmotPackInfo.class);
                            emotPackList = packs == null ? new ArrayList<EmotPackInfo>() : packs;
                            assetUpdated = true;
                            ok = true;
                        }
                    } catch (Exception e) {
                        ok = false;
                    }
                }
                loading = false;
                notifyListener(ok);
            }
        }, null);
    }

    /** The user's owned packs changed (bought or restored): the packs are loaded again. */
    public static void updateAsset() {
        assetUpdated = false;
        reload();
    }

    /** A pack was paid for: it is owned now. */
    public static void onPackPaid(int packId) {
        if (emotPackList != null) {
            for (EmotPackInfo pack : emotPackList) {
                if (pack.id == packId) {
                    pack.own = 1;
                }
            }
        }
        notifyListener(true);
    }

    public static void notifyListener(boolean success) {
        EmotDataListener listener = listenerRef == null ? null : listenerRef.get();
        if (listener != null) {
            listener.onEmotDataChanged(success);
        }
    }
}

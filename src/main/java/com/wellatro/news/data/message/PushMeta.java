/*
 * Carries the routing and logging fields of an incoming push. It builds them from whichever
 * container delivered the push: a Bundle, an Intent, a string map, or a JSON object whose fields
 * may sit under a "payload" key. Each factory copies the string fields. The Bundle, Intent and
 * JSON paths also give rstype a default. The factories then call parseExtra, which reads the JSON
 * text in extra into the experiment, silence, video and ad-code fields. getPushDocType re-reads
 * extra when it is called.
 */
package com.wellatro.news.data.message;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.IntDef;
import androidx.annotation.Nullable;

import com.google.gson.JsonObject;

import java.io.Serializable;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.JsonHelper;
import unnamed.Logger2;

public class PushMeta implements Serializable {
    private static final String TAG = "PushMeta";
    /**
     * These are the allowed values of pushSource, listed in PUSH_SOURCE below.
     */
    public static final int FROM_POPUP = 0;
    public static final int FROM_NOTIFICATION_CENTER = 1;
    /**
     * These are candidate values for silentExperiment, which is read from "active_exp" in extra.
     */
    public static final int EXP_NONE = 0;
    public static final int EXP_2 = 2;
    public static final int EXP_3 = 3;
    public static final int EXP_4 = 4;
    public static final int EXP_13 = 13;
    public static final int EXP_15 = 15;
    public static final int EXP_16 = 16;
    public static final int EXP_17 = 17;
    public static final int EXP_18 = 18;
    public static final int EXP_19 = 19;
    public static final int EXP_20 = 20;
    public static final int EXP_21 = 21;
    public static final int EXP_22 = 22;
    public static final int EXP_23 = 23;
    public static final int EXP_24 = 24;
    public static final int EXP_26 = 26;
    public static final int EXP_27 = 27;

    @IntDef({FROM_POPUP, FROM_NOTIFICATION_CENTER})
    @Retention(RetentionPolicy.SOURCE)
    public @interface PUSH_SOURCE {}

    private static final long serialVersionUID = 3L;

    public String rid;

    public String rtype;

    public String rstype;

    public String PT;

    /**
     * Filled from the key "log", not "log_meta".
     */
    public String log_meta;

    public String extra; //服务器可以透传的更多字段

    public String pid;

    public String pushLog;
    /**
     * Stays EXP_NONE unless extra carries "active_exp".
     */
    public int silentExperiment = EXP_NONE;
    public int silentUser;

    public String messageType;

    public boolean playImmerse;

    /**
     * Defaults to 1 both here and in parseExtra, so an absent extra and an absent "ad_code" give
     * the same result.
     */
    public int adCode = 1;

    /**
     * None of the factories here sets this field, so built instances keep FROM_NOTIFICATION_CENTER
     * unless a caller changes it.
     */
    public int pushSource = FROM_NOTIFICATION_CENTER;

    /**
     * Returns null only for a null Bundle. When rstype is empty it is derived from rtype: "url"
     * gives "normal" and anything else, including a missing rtype, gives "h5".
     */
    @Nullable
    public static PushMeta fromBundle(Bundle args) {
        if (args == null) {
            return null;
        }
        PushMeta meta = new PushMeta();
        meta.rid = args.getString("rid");
        meta.rtype = args.getString("rtype");
        meta.PT = args.getString("PT");
        meta.log_meta = args.getString("log");
        meta.pushLog = args.getString("push_log");
        meta.pid = args.getString("PID");
        meta.rstype = args.getString("rstype");
        if (TextUtils.isEmpty(meta.rstype)) {
            meta.rstype = "url".equals(meta.rtype) ? "normal" : "h5";
        }
        meta.extra = args.getString("extra");
        parseExtra(meta);
        return meta;
    }

    /**
     * Reads the same fields as fromBundle and applies the same rstype default, but from Intent
     * extras. messageType is not read.
     */
    @Nullable
    public static PushMeta fromIntent(Intent intent) {
        if (intent == null) {
            return null;
        }
        PushMeta meta = new PushMeta();
        meta.rid = intent.getStringExtra("rid");
        meta.rtype = intent.getStringExtra("rtype");
        meta.PT = intent.getStringExtra("PT");
        meta.log_meta = intent.getStringExtra("log");
        meta.pid = intent.getStringExtra("PID");
        meta.rstype = intent.getStringExtra("rstype");
        if (TextUtils.isEmpty(meta.rstype)) {
            meta.rstype = "url".equals(meta.rtype) ? "normal" : "h5";
        }
        meta.pushLog = intent.getStringExtra("push_log");
        meta.extra = intent.getStringExtra("extra");
        parseExtra(meta);
        return meta;
    }

    /**
     * Takes rid from the "docid" key. Unlike the Bundle and Intent paths, it sets no rstype
     * default, so a missing rstype stays null. messageType is not read.
     */
    public static PushMeta fromExtra(Map<String, String> extra) {
        PushMeta meta = new PushMeta();
        meta.rid = extra.get("docid");
        meta.rstype = extra.get("rstype");
        meta.log_meta = extra.get("log");
        meta.pid = extra.get("PID");
        meta.PT = extra.get("PT");
        meta.pushLog = extra.get("push_log");
        meta.rtype = extra.get("rtype");
        meta.extra = extra.get("extra");
        parseExtra(meta);
        return meta;
    }


    /**
     * Treats the object as coming from no named channel, so any "payload" must be a nested object.
     */
    public static PushMeta fromJson(JSONObject json) {
        return fromJson(json, null);
    }

    /**
     * Returns "unknown" when extra is empty or null. It also returns "unknown" when extra does not
     * parse, or when reading "push_doc_type" throws, because the exception is caught before the
     * assignment happens.
     */
    public String getPushDocType() {
        String pushDocType = "unknown";
        if (!TextUtils.isEmpty(extra)) {
            try {
                JsonObject extraJson = JsonHelper.fromJson(extra, JsonObject.class);
                if (extraJson != null) {
                    pushDocType = extraJson.get("push_doc_type").getAsString();
                    Logger2.debug(TAG, "pushDocType:" + pushDocType);
                }
            } catch (Exception e) {
                Logger2.debug(TAG, "getPushDocType parse error:" + e.getMessage());
            }
        }
        return pushDocType;
    }

    // CHECKSTYLE:OFF
    @Nullable
    public static PushMeta fromJson(JSONObject json, String channel) {
        // For the "huawei" channel, "payload" is a JSON string that is parsed here. For other
        // channels it is a nested object. When it is absent the top-level object is used. If the
        // string fails to parse, the half-built meta is returned at once, with no rtype and no
        // parseExtra.
        if (json == null) {
            return null;
        }

        PushMeta meta = new PushMeta();
        try {
            JSONObject payload;
            if (!TextUtils.isEmpty(channel) && TextUtils.equals(channel, "huawei")) {
                String payloadStr = json.optString("payload");
                payload = TextUtils.isEmpty(payloadStr) ? null : new JSONObject(payloadStr);
            } else {
                payload = json.optJSONObject("payload");
            }
            if (payload == null) {
                payload = json;
            }
            meta.rid = payload.optString("rid");
            String rtype = payload.optString("rtype");
            meta.PT = payload.optString("PT");
            meta.log_meta = payload.optString("log");
            meta.pid = payload.optString("PID");
            meta.rstype = payload.optString("rstype");
            // The default uses the rtype from the payload, while meta.rtype itself is set later
            // from the top-level object. For example, payload rtype "url" with no rstype gives
            // "normal".
            if (TextUtils.isEmpty(meta.rstype)) {
                meta.rstype = "url".equals(rtype) ? "normal" : "h5";
            }
            meta.pushLog = payload.optString("push_log");
            meta.extra = payload.optString("extra");
            meta.messageType = payload.optString("message_type");
        } catch (JSONException ignored) {
            return meta;
        }

        try {
            // When both push_log and extra are present, extra is copied under the "extra" key of
            // the push_log JSON, which is then written back as a string. If the helper returns
            // null, an empty object is used. Any exception leaves pushLog as it was read.
            if (!TextUtils.isEmpty(meta.pushLog) && !TextUtils.isEmpty(meta.extra)) {
                JSONObject jsonLog = JsonHelper.fromJson(meta.pushLog, JSONObject.class);
                if (jsonLog == null) {
                    jsonLog = new JSONObject();
                }
                jsonLog.put("extra", meta.extra);
                meta.pushLog = JsonHelper.toJson(jsonLog);
            }
        } catch (Exception ignored) {
        }

        // Read from the outer object, not from the payload, so a payload-only rtype is not stored.
        meta.rtype = json.optString("rtype");
        parseExtra(meta);

        return meta;
    }

    /**
     * Does nothing when extra is empty. Malformed JSON throws in the constructor before any field
     * is set, so all four fields keep their earlier values. playImmerse is true only when ctype is
     * "video_live".
     */
    public static void parseExtra(PushMeta meta) {
        String extra = meta.extra;
        if (TextUtils.isEmpty(extra)) {
            return;
        }
        try {
            JSONObject extraJSon = new JSONObject(extra);
            meta.silentExperiment = extraJSon.optInt("active_exp", EXP_NONE);
            meta.silentUser = extraJSon.optInt("silence", 0);
            meta.playImmerse = TextUtils.equals("video_live", extraJSon.optString("ctype"));
            meta.adCode = extraJSon.optInt("ad_code", 1);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
// CHECKSTYLE:ON

/*
 * Holds an integer read from the "second" key and a string array read from "monitor_url", both
 * filled by the static fromJson factory, which returns null when given a null object.
 */
package com.wellatro.ad.bean;

import androidx.annotation.Nullable;

import com.wellatro.ad.data.AdvertisementCard;

import java.io.Serializable;

import org.json.JSONObject;

@SuppressWarnings("unused")
public class SNMonitorBean implements Serializable {

    private static final long serialVersionUID = -4129368000231699724L;

    private static final String SECOND = "second";
    private static final String MONITOR_URL = "monitor_url";
    public int second = -1;
    public String[] monitorUrls = {};

    public static @Nullable SNMonitorBean fromJson(JSONObject json) {
        if (json == null) {
            return null;
        }

        SNMonitorBean bean = new SNMonitorBean();
        // optInt falls back to -1 when the key is absent or not numeric, which matches the field's
        // default.
        bean.second = json.optInt(SECOND, -1);
        bean.monitorUrls = AdvertisementCard.extractStringArray(json, MONITOR_URL, true);
        return bean;
    }
}

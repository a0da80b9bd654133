/*
 * Builds one programme-guide entry from a JSON object, filling each field with optional reads so
 * missing keys fall back to defaults instead of throwing.
 */
package com.wellatro.news.tvlive.Epg;

import org.json.JSONObject;

import java.io.Serializable;

/**
 * One programme of a TV channel's guide: its id, name, and start and end in seconds since 1970.
 */
public class EpgEntity implements Serializable {
    public int epgId = -1;
    public String epgName;
    public int startTime;
    public int endTime;

    public static EpgEntity fromJson(JSONObject json) {
        // A null object yields null rather than an entry.
        if (json == null) {
            return null;
        }
        // Missing keys give epgId -1, an empty epgName, and start and end of 0.
        EpgEntity epg = new EpgEntity();
        epg.epgId = json.optInt("epg_id", -1);
        epg.epgName = json.optString("epg_name");
        epg.startTime = json.optInt("start_time");
        epg.endTime = json.optInt("end_time");
        return epg;
    }

    public int getEpgId() {
        return epgId;
    }

    public String getEpgName() {
        return epgName;
    }

    public int getStartTime() {
        return startTime;
    }

    public int getEndTime() {
        return endTime;
    }
}

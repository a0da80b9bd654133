package com.torbedor.iReader.task;

import java.util.Date;

/**
 * Use of reader features on one day: a json of the features and a mask of which of the
 * keyCount feature keys it sets.
 */
public class FeatureTask {
    public Date date;
    public int keyCount;
    public String featureJson;
    public int mask;

    public FeatureTask(Date date, int keyCount) {
        this.date = date;
        this.keyCount = keyCount;
    }

    public void setFeature(String json, int mask) {
        this.featureJson = json;
        this.mask = mask;
    }
}

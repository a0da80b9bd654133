/*
 * Describes one entry in a post's media list: its kind, upload status, local path and uri, remote
 * URL, text, JSON, sort order and time. equals compares type, status, remoteUrl, text, sortOrder,
 * uri and json, and ignores path, description and timestamp. hashCode uses only json, type and
 * text, all of which equals compares, so equal entries hash alike.
 */
package com.wellatro.news.ui.publishjoke;

import android.net.Uri;
import android.text.TextUtils;

import org.json.JSONObject;

import unnamed.ObjectEqualsUtil;

public class TuWenPublishData {
    public Type type;
    public Status status;
    public String path;
    public Uri uri;
    public String remoteUrl;
    public String text;
    public String description = "";
    public JSONObject json;
    public int sortOrder;
    public long timestamp;

    public enum Type {
        NORMAL,
        ADDITION
    }

    public enum Status {
        STATUS_UNDEFINED,
        STATUS_UPLOADING,
        STATUS_UPLOAD_SUCC,
        STATUS_UPLOAD_ERR
    }

    @Override
    public boolean equals(Object obj) {

        if (this == obj) return true;

        // The exact class is compared, so an instance of a subclass never equals this class.
        if (obj == null || obj.getClass() != TuWenPublishData.class) {
            return false;
        }

        TuWenPublishData o = (TuWenPublishData) obj;
        if (o.type != type) return false;
        if (o.status != status) return false;
        // TextUtils.equals treats two null strings as equal.
        if (!TextUtils.equals(o.remoteUrl, remoteUrl)) return false;
        if (!TextUtils.equals(o.text, text)) return false;
        if (o.sortOrder != sortOrder) return false;
        if (!ObjectEqualsUtil.isEqual(uri, o.uri)) return false;
        if (!ObjectEqualsUtil.isEqual(o.json, json)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // Null fields count as 0 in the hash.
        int hashCode = json != null ? json.hashCode() : 0;
        hashCode = 31 * hashCode + (type != null ? type.hashCode() : 0);
        hashCode = 31 * hashCode + (text != null ? text.hashCode() : 0);
        return hashCode;
    }

}

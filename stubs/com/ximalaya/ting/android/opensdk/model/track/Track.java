// Stand-in for the Ximalaya open SDK (com.ximalaya.ting.android.opensdk, not served by any registry): only what this app calls.
package com.ximalaya.ting.android.opensdk.model.track;

import com.google.gson.annotations.SerializedName;
import com.ximalaya.ting.android.opensdk.model.PlayableModel;
import com.ximalaya.ting.android.opensdk.model.album.SubordinatedAlbum;

/** An audio track; read from the API's JSON by field name. */
public class Track extends PlayableModel {
    @SerializedName("track_title")
    private String trackTitle;
    /** In seconds. */
    private int duration;
    @SerializedName("order_num")
    private int orderNum;
    @SerializedName("subordinated_album")
    private SubordinatedAlbum album;
    /** The track is in a paid album. */
    @SerializedName("is_paid")
    private boolean paid;
    /** The track is free even in a paid album. */
    @SerializedName("is_free")
    private boolean free;
    /** The user may play the whole track. */
    @SerializedName("is_authorized")
    private boolean authorized;
    private int lastPlayedMills;

    public String getTrackTitle() {
        return trackTitle;
    }

    public int getDuration() {
        return duration;
    }

    public int getOrderNum() {
        return orderNum;
    }

    public SubordinatedAlbum getAlbum() {
        return album;
    }

    public boolean isPaid() {
        return paid;
    }

    public boolean isFree() {
        return free;
    }

    /** A track that must be bought: in a paid album and not free. */
    public boolean isPayTrack() {
        return paid && !free;
    }

    public boolean isAuthorized() {
        return authorized;
    }

    public void setAuthorized(boolean authorized) {
        this.authorized = authorized;
    }

    public int getLastPlayedMills() {
        return lastPlayedMills;
    }

    public void setLastPlayedMills(int lastPlayedMills) {
        this.lastPlayedMills = lastPlayedMills;
    }
}

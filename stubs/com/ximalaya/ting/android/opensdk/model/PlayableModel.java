// Stand-in for the Ximalaya open SDK (com.ximalaya.ting.android.opensdk, not served by any registry): only what this app calls.
package com.ximalaya.ting.android.opensdk.model;

import com.google.gson.annotations.SerializedName;

/** Something the player can play, named by its id. */
public class PlayableModel {
    @SerializedName("id")
    private long dataId;

    public long getDataId() {
        return dataId;
    }
}

// Stand-in for the Ximalaya open SDK (com.ximalaya.ting.android.opensdk, not served by any registry): only what this app calls.
package com.ximalaya.ting.android.opensdk.model.track;

import java.util.List;

/** A page of tracks. */
public class TrackList {
    private List<Track> tracks;

    public List<Track> getTracks() {
        return tracks;
    }
}

/*
 * Starts playback when the SDK delivers a track list, using fields of the shared XimaPlayerHelper.
 * On success it first gives the caller code 0. Then, if a list arrived, it moves the helper's
 * current doc fields into its prev fields, records this doc, and plays the list.
 */
package com.wellatro.news.ui.newslist.newstructure.xima.helpers;

import androidx.annotation.Nullable;

import com.ximalaya.ting.android.opensdk.datatrasfer.IDataCallBack;
import com.ximalaya.ting.android.opensdk.model.track.TrackList;

public class PlayTrackListCallback implements IDataCallBack<TrackList> {
    private final XimaPlayerHelper.FetchTrackListCallback callback;
    private final XimaPlayerHelper helper;
    private final String docId;
    private final String ctype;
    private final boolean isPaid;
    private final long trackId;

    public PlayTrackListCallback(XimaPlayerHelper helper, XimaPlayerHelper.FetchTrackListCallback callback,
                                 String docId, String ctype, boolean isPaid, long trackId, int indexInList) {
        this.helper = helper;
        this.callback = callback;
        this.docId = docId;
        this.ctype = ctype;
        this.isPaid = isPaid;
        this.trackId = trackId;
        this.indexInList = indexInList;
    }

    private final int indexInList;

    @Override
    public void onSuccess(@Nullable TrackList trackList) {
        // The caller gets code 0 even when the list is null, and before playback begins.
        if (callback != null) callback.onResult(0, null, null);
        if (trackList == null) return;
        helper.prevLastPlayDocId = helper.lastPlayDocId;
        helper.prevLastPlayDocIdIsPaid = helper.lastPlayDocIdIsPaid;
        helper.lastPlayDocId = docId;
        helper.lastPlayDocCtype = ctype;
        helper.lastPlayDocIdIsPaid = isPaid;

        // Plays from the position of the track whose id matches, or from indexInList if no track
        // matches.
        helper.xmPlayerManager.playList(trackList.getTracks(), helper.getTrackIndex(trackList, trackId, indexInList));
    }

    @Override
    public void onError(int i, String s) {
        if (callback != null) callback.onResult(i, s, null);
    }
}

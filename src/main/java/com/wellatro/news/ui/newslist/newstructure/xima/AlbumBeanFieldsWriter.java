package com.wellatro.news.ui.newslist.newstructure.xima;

import com.wellatro.apidatasource.api.xima.reponse.AlbumBean;
import com.wellatro.apidatasource.api.xima.reponse.XimaDetailBean;

import io.reactivex.functions.Consumer;

/**
 * Fills in the fields the server leaves out of an album's tracks: each track gets its album's doc
 * id, and for the player each track's doc id is remembered in {@link TrackToDocIdMap}.
 */
public class AlbumBeanFieldsWriter implements Consumer<XimaDetailBean> {
    private final boolean rememberTrackDocIds;

    public AlbumBeanFieldsWriter(boolean rememberTrackDocIds) {
        this.rememberTrackDocIds = rememberTrackDocIds;
    }

    @Override
    public void accept(XimaDetailBean detail) {
        AlbumBean album = detail == null ? null : detail.getAlbumBean();
        if (album == null || album.getTracks() == null) {
            return;
        }
        for (AlbumBean.Tracks track : album.getTracks()) {
            if (track == null) {
                continue;
            }
            track.setAlbumDocId(album.getDocid());
            if (rememberTrackDocIds) {
                TrackToDocIdMap.getInstance().put(track.getId(), track.getDocid());
            }
        }
    }
}

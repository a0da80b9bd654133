/*
 * Handles a tap on a track in an album's track list by reporting the click and then starting
 * playback of that track through the shared XimaPlayerHelper singleton.
 */
package com.wellatro.news.ui.newslist.newstructure.xima.helpers.viewholderHelper;

import android.app.Activity;
import android.content.Context;

import com.wellatro.apidatasource.api.xima.reponse.AlbumBean;
import com.wellatro.news.report.MediaReportElement;
import com.wellatro.news.ui.newslist.newstructure.xima.helpers.XimaPlayerHelper;

import unnamed.ReportEvent;

public class XiMaFMDetailListViewActionHelper {

    public void onClick(Context context, AlbumBean.Tracks track, MediaReportElement mediaReportElement) {
        if (track == null) {
            return;
        }
        // Reported before the album check, so the click is recorded even when the track has no
        // album and nothing plays.
        new ReportEvent.Builder(2502).page(310).putParam("track_id", track.getId()).docId(track.getAlbumDocId()).send();
        AlbumBean.Tracks.SubordinatedAlbum subordinatedAlbum = track.getSubordinated_album();
        if (subordinatedAlbum == null) {
            return;
        }
        XimaPlayerHelper.XimaPlayEventParams ximaPlayparams = new XimaPlayerHelper.XimaPlayEventParams();
        ximaPlayparams.setPage(310).setActionId("album_click").setCType("Album").setChannelName("电台");
        // Play parameters are stored on the singleton before the play call so they are already set
        // when it runs.
        XimaPlayerHelper.getInstance().setXimaPlayParams(ximaPlayparams);
        // The cast requires context to be an Activity; any other Context throws
        // ClassCastException.
        XimaPlayerHelper.getInstance().click_Nth_Track_In_Album(((Activity) context), true, subordinatedAlbum.getId(), track.isFakeAlbumIsPaid(), track.getId(),
                track.getOrder_num(), 1, track.getAlbumDocId(), "album", track.getFakeXimaLocalSubscribieCount(), null, mediaReportElement);

    }
}

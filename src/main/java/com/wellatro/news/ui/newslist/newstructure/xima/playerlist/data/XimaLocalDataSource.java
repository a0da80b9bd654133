/*
 * Supplies the audio player's current play list as the local source of tracks.
 * readItemListFromFileCache copies the list held by XimaPlayerHelper and emits that copy once.
 */
package com.wellatro.news.ui.newslist.newstructure.xima.playerlist.data;

import com.ximalaya.ting.android.opensdk.model.track.Track;
import com.wellatro.news.ui.newslist.newstructure.xima.helpers.XimaPlayerHelper;
import com.wellatro.thor.annotation.RefreshScope;

import io.reactivex.Observable;

import java.util.ArrayList;

import javax.inject.Inject;

@RefreshScope
public class XimaLocalDataSource {

    @Inject
    public XimaLocalDataSource() {
    }

    public Observable<ArrayList<Track>> readItemListFromFileCache() {
        // The copy is a new ArrayList, so when the repository later adds pages to the list it gets
        // back, the helper's own play list is not changed.
        return Observable.just(new ArrayList<>(XimaPlayerHelper.getInstance().getPlayList()));
    }
}

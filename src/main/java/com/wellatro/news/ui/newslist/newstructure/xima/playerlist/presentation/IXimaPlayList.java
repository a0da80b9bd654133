package com.wellatro.news.ui.newslist.newstructure.xima.playerlist.presentation;

import com.ximalaya.ting.android.opensdk.model.track.Track;

import java.util.List;

/**
 * Plays the tapped row of the play list.
 */
public interface IXimaPlayList {
    void playList(List<Track> dataList, int index);
}

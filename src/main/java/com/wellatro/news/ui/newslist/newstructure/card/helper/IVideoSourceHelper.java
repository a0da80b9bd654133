package com.wellatro.news.ui.newslist.newstructure.card.helper;

import androidx.annotation.NonNull;

import com.wellatro.news.ui.newslist.data.BaseVideoLiveCard;

/** Opens where a video comes from: its source, media account, theme page or poster. */
public interface IVideoSourceHelper {
    void launchVideoSource(@NonNull BaseVideoLiveCard card);

    void reportLaunchVideoSource(@NonNull BaseVideoLiveCard card);

    void launchWemediaChannel(@NonNull BaseVideoLiveCard card);

    void reportLaunchWemediaChannel(@NonNull BaseVideoLiveCard card);

    void launchKuaishouThemePage(@NonNull BaseVideoLiveCard card);

    void launchUGCSource(@NonNull BaseVideoLiveCard card);
}

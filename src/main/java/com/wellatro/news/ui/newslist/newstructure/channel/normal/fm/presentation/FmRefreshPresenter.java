/*
 * Lets the shared NormalRefreshPresenter refresh flow run on the FM channel's five use cases: read
 * cache, refresh, load more, update and get list. All behaviour comes from the superclass.
 * @RefreshScope and the @Inject constructor let Dagger create it once per refresh scope and hand
 * it to FmChannelPresenter.
 */
package com.wellatro.news.ui.newslist.newstructure.channel.normal.fm.presentation;

import androidx.annotation.NonNull;

import com.wellatro.news.ui.newslist.newstructure.channel.normal.fm.domain.FmChannelGetListUseCase;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.fm.domain.FmChannelLoadMoreUseCase;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.fm.domain.FmChannelRefreshUseCase;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.fm.domain.FmChannelUpdateUseCase;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.fm.domain.FmReadCacheUseCase;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.NormalRefreshPresenter;
import com.wellatro.thor.annotation.RefreshScope;

import javax.inject.Inject;

/**
 * 使用fm频道的用例的刷新presenter
 */
@RefreshScope
public class FmRefreshPresenter extends NormalRefreshPresenter {
    @Inject
    public FmRefreshPresenter(@NonNull FmReadCacheUseCase readCacheUseCase, @NonNull FmChannelRefreshUseCase fmChannelRefreshUseCase,
                              @NonNull FmChannelLoadMoreUseCase fmChannelLoadMoreUseCase, @NonNull FmChannelUpdateUseCase fmChannelUpdateUseCase, @NonNull FmChannelGetListUseCase fmChannelGetListUseCase) {
        super(readCacheUseCase, fmChannelRefreshUseCase, fmChannelLoadMoreUseCase, fmChannelUpdateUseCase, fmChannelGetListUseCase);
    }
}

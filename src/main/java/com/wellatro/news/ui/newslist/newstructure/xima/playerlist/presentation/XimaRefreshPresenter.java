/*
 * Presenter for the Xima track refresh list. It ties the generic RefreshPresenter to Track items,
 * XimaRequest and XimaResponse, and hands it the Xima use cases for reading cache, refreshing,
 * loading more and getting the list.
 */
package com.wellatro.news.ui.newslist.newstructure.xima.playerlist.presentation;

import androidx.annotation.NonNull;

import com.ximalaya.ting.android.opensdk.model.track.Track;
import com.wellatro.news.ui.newslist.newstructure.xima.playerlist.domain.XimaGetListUseCase;
import com.wellatro.news.ui.newslist.newstructure.xima.playerlist.domain.XimaLoadMoreUseCase;
import com.wellatro.news.ui.newslist.newstructure.xima.playerlist.domain.XimaReadCacheUseCase;
import com.wellatro.news.ui.newslist.newstructure.xima.playerlist.domain.XimaRefreshUseCase;
import com.wellatro.news.ui.newslist.newstructure.xima.playerlist.domain.XimaRequest;
import com.wellatro.news.ui.newslist.newstructure.xima.playerlist.domain.XimaResponse;
import com.wellatro.thor.annotation.RefreshScope;
import com.wellatro.thor.presentation.RefreshPresenter;

import javax.inject.Inject;

@RefreshScope
public class XimaRefreshPresenter extends RefreshPresenter<Track, XimaRequest, XimaResponse> {
    @Inject
    public XimaRefreshPresenter(@NonNull XimaReadCacheUseCase xrcuc, @NonNull XimaRefreshUseCase xruc,
                                @NonNull XimaLoadMoreUseCase xlmuc, @NonNull XimaGetListUseCase xgluc) {
        // The fourth base-constructor slot gets null, so no use case is supplied there; keep this
        // argument order aligned with the RefreshPresenter constructor.
        super(xrcuc, xruc, xlmuc, null, xgluc);
    }
}

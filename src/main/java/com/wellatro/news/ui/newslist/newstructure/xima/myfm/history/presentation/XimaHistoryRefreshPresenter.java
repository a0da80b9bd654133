/*
 * Presenter for the history list that passes refresh and load-more work to its two use cases
 * through RefreshPresenter and adds no logic of its own. @RefreshScope ties a single instance to
 * that scope.
 */
package com.wellatro.news.ui.newslist.newstructure.xima.myfm.history.presentation;

import androidx.annotation.NonNull;

import com.wellatro.news.ui.newslist.newstructure.xima.bean.XiMaHistoryBean;
import com.wellatro.news.ui.newslist.newstructure.xima.myfm.history.domain.XimaHistoryLoadMoreUseCase;
import com.wellatro.news.ui.newslist.newstructure.xima.myfm.history.domain.XimaHistoryRefreshUseCase;
import com.wellatro.news.ui.newslist.newstructure.xima.myfm.history.domain.XimaHistoryRequest;
import com.wellatro.news.ui.newslist.newstructure.xima.myfm.history.domain.XimaHistoryResponse;
import com.wellatro.thor.annotation.RefreshScope;
import com.wellatro.thor.presentation.RefreshPresenter;

import javax.inject.Inject;

@RefreshScope
public class XimaHistoryRefreshPresenter
        extends RefreshPresenter<XiMaHistoryBean,XimaHistoryRequest,XimaHistoryResponse>{
    @Inject
    public XimaHistoryRefreshPresenter(@NonNull XimaHistoryRefreshUseCase refreshUseCase,
                                @NonNull XimaHistoryLoadMoreUseCase loadMoreUseCase) {
        // Only the two use cases reach the superclass, as its second and third arguments. The
        // first, fourth and fifth arguments are null.
        super(null, refreshUseCase, loadMoreUseCase,
                null, null);
    }
}

/*
 * Specializes the shared RefreshPresenter for paid items and supplies only the refresh use case;
 * the generic arguments fix the item, request and response types.
 */
package com.wellatro.news.ui.newslist.newstructure.xima.myfm.paid.presentation;

import androidx.annotation.NonNull;

import com.wellatro.news.ui.newslist.newstructure.xima.bean.XiMaPaidBean;
import com.wellatro.news.ui.newslist.newstructure.xima.myfm.paid.domain.XimaPaidRefreshUseCase;
import com.wellatro.news.ui.newslist.newstructure.xima.myfm.paid.domain.XimaPaidRequest;
import com.wellatro.news.ui.newslist.newstructure.xima.myfm.paid.domain.XimaPaidResponse;
import com.wellatro.thor.annotation.RefreshScope;
import com.wellatro.thor.presentation.RefreshPresenter;

import javax.inject.Inject;

@RefreshScope
public class XimaPaidRefreshPresenter extends RefreshPresenter<XiMaPaidBean, XimaPaidRequest, XimaPaidResponse> {

    @Inject
    public XimaPaidRefreshPresenter(@NonNull XimaPaidRefreshUseCase refreshUseCase) {
        // The other four superclass arguments are passed as null, and RefreshPresenter defines
        // what they are for.
        super(null, refreshUseCase, null, null, null);
    }
}

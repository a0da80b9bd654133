/*
 * Ties the all-categories refresh screen to its two use cases by handing the injected refresh and
 * load-more use cases to the RefreshPresenter base class, whose type arguments fix the item,
 * request and response types as XiMaFMCategoryCard, XimaCategoryAllRequest and
 * XimaCategoryAllResponse.
 */
package com.wellatro.news.ui.newslist.newstructure.xima.category.all.presentation;

import androidx.annotation.NonNull;

import com.wellatro.news.ui.newslist.newstructure.xima.bean.XiMaFMCategoryCard;
import com.wellatro.news.ui.newslist.newstructure.xima.category.all.domain.XimaCategoryAllLoadMoreUseCase;
import com.wellatro.news.ui.newslist.newstructure.xima.category.all.domain.XimaCategoryAllRefreshUseCase;
import com.wellatro.news.ui.newslist.newstructure.xima.category.all.domain.XimaCategoryAllRequest;
import com.wellatro.news.ui.newslist.newstructure.xima.category.all.domain.XimaCategoryAllResponse;
import com.wellatro.thor.annotation.RefreshScope;
import com.wellatro.thor.presentation.RefreshPresenter;

import javax.inject.Inject;

@RefreshScope
public class XimaCategoryAllRefreshPresenter extends
    RefreshPresenter<XiMaFMCategoryCard,XimaCategoryAllRequest,XimaCategoryAllResponse> {

    @Inject
    public XimaCategoryAllRefreshPresenter(
        @NonNull XimaCategoryAllRefreshUseCase ximaCategoryAllRefreshUseCase,
        @NonNull XimaCategoryAllLoadMoreUseCase ximaCategoryAllLoadMoreUseCase) {
        // The first, fourth and fifth base-class arguments are null, so only the refresh and
        // load-more use cases are supplied.
        super(null,ximaCategoryAllRefreshUseCase,ximaCategoryAllLoadMoreUseCase,null,null);
    }
}

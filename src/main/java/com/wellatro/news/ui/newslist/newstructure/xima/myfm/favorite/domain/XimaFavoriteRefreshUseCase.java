/*
 * Sets up the refresh use case for the favorite list. The repository and both schedulers go to
 * RefreshUseCase, and three transformers are registered: one adjusts the response, one sets
 * success tips, and one sets error tips.
 */
package com.wellatro.news.ui.newslist.newstructure.xima.myfm.favorite.domain;

import com.wellatro.news.ui.newslist.newstructure.common.domain.transformer.GenericRefreshSuccessTipsTransformer;
import com.wellatro.news.ui.newslist.newstructure.common.domain.transformer.ModifyResponseBeforeSendToObserver;
import com.wellatro.news.ui.newslist.newstructure.xima.bean.XiMaFavoriteBean;
import com.wellatro.news.ui.newslist.newstructure.xima.myfm.favorite.data.XimaFavoriteRepository;
import com.wellatro.thor.annotation.IO;
import com.wellatro.thor.annotation.RefreshScope;
import com.wellatro.thor.annotation.UI;

import io.reactivex.Scheduler;

import javax.inject.Inject;

import unnamed.RefreshUseCase;

@RefreshScope
public class XimaFavoriteRefreshUseCase extends RefreshUseCase<XiMaFavoriteBean, XimaFavoriteRequest, XimaFavoriteResponse> {
  @Inject
  public XimaFavoriteRefreshUseCase(XimaFavoriteRepository repository,@IO Scheduler threadScheduler,@UI Scheduler postThreadScheduler) {
      super(repository, threadScheduler, postThreadScheduler);

      // The transformers are added in this order. Only ModifyResponseBeforeSendToObserver is also
      // registered by XimaFavoriteLoadMoreUseCase.
      addTransformer(new ModifyResponseBeforeSendToObserver<>());
      addTransformer(new GenericRefreshSuccessTipsTransformer<>());
      // Adds the error tips for code 31 and for null data, defined in
      // XimaFavoriteRefreshExceptionTipsTransformer.
      addTransformer(new XimaFavoriteRefreshExceptionTipsTransformer<>());
  }
}

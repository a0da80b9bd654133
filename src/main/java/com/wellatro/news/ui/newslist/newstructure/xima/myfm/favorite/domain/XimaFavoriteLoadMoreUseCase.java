/*
 * Sets up the paging use case for the favorite list. The repository and both schedulers go to
 * BaseUseCase, and a single response transformer is registered,
 * ModifyResponseBeforeSendToObserver.
 */
package com.wellatro.news.ui.newslist.newstructure.xima.myfm.favorite.domain;

import com.wellatro.news.ui.newslist.newstructure.common.domain.transformer.ModifyResponseBeforeSendToObserver;
import com.wellatro.news.ui.newslist.newstructure.xima.bean.XiMaFavoriteBean;
import com.wellatro.news.ui.newslist.newstructure.xima.myfm.favorite.data.XimaFavoriteRepository;
import com.wellatro.thor.annotation.IO;
import com.wellatro.thor.annotation.RefreshScope;
import com.wellatro.thor.annotation.UI;

import io.reactivex.Scheduler;

import javax.inject.Inject;

import unnamed.BaseUseCase;

@RefreshScope
public class XimaFavoriteLoadMoreUseCase extends BaseUseCase<XiMaFavoriteBean, XimaFavoriteRequest, XimaFavoriteResponse> {
  @Inject
  public XimaFavoriteLoadMoreUseCase(XimaFavoriteRepository repository, @IO Scheduler threadScheduler, @UI Scheduler postThreadScheduler) {
      super(repository, threadScheduler, postThreadScheduler);

      // Unlike XimaFavoriteRefreshUseCase, this constructor registers no success-tip or error-tip
      // transformers; this one is its only addition.
      addTransformer(new ModifyResponseBeforeSendToObserver<>());

  }
  }

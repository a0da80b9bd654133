/*
 * Refresh use case for the album's track list. Besides the shared response transformer, it sets
 * the success tip from the number of newly loaded tracks and adds the generic transformer for
 * refresh failures.
 */
package com.wellatro.news.ui.newslist.newstructure.xima.albumdetail.shows.domain;

import com.wellatro.apidatasource.api.xima.reponse.AlbumBean;
import com.wellatro.news.ui.newslist.newstructure.common.domain.transformer.GenericRefreshExceptionTipsTransformer;
import com.wellatro.news.ui.newslist.newstructure.common.domain.transformer.GenericRefreshSuccessTipsTransformer;
import com.wellatro.news.ui.newslist.newstructure.common.domain.transformer.ModifyResponseBeforeSendToObserver;
import com.wellatro.news.ui.newslist.newstructure.xima.albumdetail.shows.data.XimaDetailShowsRepository;
import com.wellatro.thor.annotation.IO;
import com.wellatro.thor.annotation.RefreshScope;
import com.wellatro.thor.annotation.UI;

import io.reactivex.Scheduler;

import javax.inject.Inject;

import unnamed.RefreshUseCase;

@RefreshScope
public class XimaDetailShowsRefreshUseCase extends RefreshUseCase<AlbumBean.Tracks, XimaDetailShowsRequest, XimaDetailShowsResponse> {

    @Inject
    public XimaDetailShowsRefreshUseCase(XimaDetailShowsRepository repository, @IO Scheduler threadScheduler, @UI Scheduler postThreadScheduler) {
        super(repository, threadScheduler, postThreadScheduler);
        addTransformer(new ModifyResponseBeforeSendToObserver<>());
        addTransformer(new GenericRefreshSuccessTipsTransformer<XimaDetailShowsResponse>() {
            @Override
            public void changeRefreshSuccessTip(XimaDetailShowsResponse response) {
                // A refresh that added nothing, for example because the cache already starts at
                // order_num 0, shows the "already at the top" tip. Otherwise the count fills the
                // template, so 20 new tracks give "已加载前20条数据", meaning the previous 20 items were
                // loaded.
                if (response.newItemCount == 0) {
                    response.refreshTip = "已经到头啦";
                } else {
                    response.refreshTip = String.format("已加载前%d条数据", response.newItemCount);
                }
            }
        });
        // Failed refreshes get the generic error tip. This transformer is added last, after the
        // response and success-tip transformers.
        addTransformer(new GenericRefreshExceptionTipsTransformer<>());
    }
}

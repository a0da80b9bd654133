/*
 * Exception-tips transformer for the history refresh that replaces the generic failure messages:
 * when a fetch fails, both the refresh tip and the content tip are set to the same string
 * resource.
 */
package com.wellatro.news.ui.newslist.newstructure.xima.myfm.history.domain;

import com.wellatro.news.ui.newslist.newstructure.common.domain.transformer.GenericRefreshExceptionTipsTransformer;
import com.wellatro.thor.domain.exception.BaseFetchDataFailException;

import unnamed.AdCardListResponse;
import unnamed.ResourceUtils;

public class XimaHistoryRefreshExceptionTipsTransformer<Response extends AdCardListResponse>
        extends GenericRefreshExceptionTipsTransformer {

    @Override
    public void changeAllMessage(BaseFetchDataFailException exception) {
        exception.setRefreshTip(ResourceUtils.getString(2131821566));
        exception.setContentTip(ResourceUtils.getString(2131821566));
    }
}

/*
 * Replaces the tip on a NullDataException, which the repository raises when the history is empty,
 * with a string resource looked up by id.
 */
package com.wellatro.news.ui.newslist.newstructure.migutv.personalpage.history.domain;

import com.wellatro.news.ui.newslist.newstructure.common.domain.transformer.GenericRefreshExceptionTipsTransformer;
import com.wellatro.thor.domain.exception.NullDataException;

import unnamed.ResourceUtils;

public class MiguHistoryExceptionTipsTransformer extends GenericRefreshExceptionTipsTransformer<MiguHistoryResponse> {
    @Override
    public void changeNullDataErrorMessage(NullDataException e) {
        e.setContentTip(ResourceUtils.getString(2131821451));
    }
}

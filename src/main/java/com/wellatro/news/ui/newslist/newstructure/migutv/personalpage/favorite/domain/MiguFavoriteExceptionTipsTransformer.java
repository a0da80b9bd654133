/*
 * Sets the tip text on NullDataException, the error the repository raises when the first favorites
 * page is empty, from a fixed string resource.
 */
package com.wellatro.news.ui.newslist.newstructure.migutv.personalpage.favorite.domain;

import com.wellatro.news.ui.newslist.newstructure.common.domain.transformer.GenericRefreshExceptionTipsTransformer;
import com.wellatro.thor.domain.exception.NullDataException;

import unnamed.ResourceUtils;

public class MiguFavoriteExceptionTipsTransformer extends GenericRefreshExceptionTipsTransformer<MiguFavoriteResponse> {
    @Override
    public void changeNullDataErrorMessage(NullDataException exception) {
        exception.setContentTip(ResourceUtils.getString(2131821450));
    }
}

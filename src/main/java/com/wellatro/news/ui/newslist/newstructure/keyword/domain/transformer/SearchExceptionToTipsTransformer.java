/*
 * Turns keyword-search fetch failures into tips by overriding the shared transformer's per-error
 * hooks. Each hook looks up one string resource and writes it to both the refresh tip and the
 * content tip of the exception, so the two tips always match. Two resource ids are used: one for
 * empty data and API error 44, and another for every other case.
 */
package com.wellatro.news.ui.newslist.newstructure.keyword.domain.transformer;

import com.wellatro.news.ui.newslist.newstructure.common.domain.transformer.GenericRefreshExceptionTipsTransformer;
import com.wellatro.news.ui.newslist.newstructure.keyword.domain.KeywordResponse;
import com.wellatro.thor.domain.exception.FetchDataFailException;
import com.wellatro.thor.domain.exception.NullDataException;

import unnamed.ResourceUtils;

public class SearchExceptionToTipsTransformer extends GenericRefreshExceptionTipsTransformer<KeywordResponse> {

    /**
     * Empty results use the same resource id as API error 44.
     */
    @Override
    public void changeNullDataErrorMessage(NullDataException nullDataException) {
        nullDataException.setRefreshTip(ResourceUtils.getString(2131821982));
        nullDataException.setContentTip(ResourceUtils.getString(2131821982));
    }

    @Override
    public void changeNetworkErrorMessage(int apiError, FetchDataFailException fetchDataFailException) {
        fetchDataFailException.setRefreshTip(ResourceUtils.getString(2131821039));
        fetchDataFailException.setContentTip(ResourceUtils.getString(2131821039));
    }

    /**
     * Example: apiError 44 gets the empty-data id, while any other code, such as 500, falls back
     * to the general id that network and other failures also use.
     */
    @Override
    public void changeApiErrorMessage(int apiError, FetchDataFailException fetchDataFailException) {
        // 错误码 44 使用单独的提示
        if (apiError == 44) {
            fetchDataFailException.setRefreshTip(ResourceUtils.getString(2131821982));
            fetchDataFailException.setContentTip(ResourceUtils.getString(2131821982));
        } else {
            fetchDataFailException.setRefreshTip(ResourceUtils.getString(2131821039));
            fetchDataFailException.setContentTip(ResourceUtils.getString(2131821039));
        }
    }

    /**
     * Any remaining throwable uses the general id, so in this class only null data and code 44
     * show the other text.
     */
    @Override
    public void changeOtherErrorMessage(Throwable throwable, FetchDataFailException fetchDataFailException) {
        fetchDataFailException.setRefreshTip(ResourceUtils.getString(2131821039));
        fetchDataFailException.setContentTip(ResourceUtils.getString(2131821039));
    }
}

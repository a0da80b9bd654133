/*
 * Adapts the shared refresh-exception-to-tips transformer for keyword responses so that every
 * failure passed to changeAllMessage ends up with an empty refresh tip.
 */
package com.wellatro.news.ui.newslist.newstructure.keyword.domain.transformer;

import com.wellatro.news.ui.newslist.newstructure.common.domain.transformer.GenericRefreshExceptionTipsTransformer;
import com.wellatro.news.ui.newslist.newstructure.keyword.domain.KeywordResponse;
import com.wellatro.thor.domain.exception.BaseFetchDataFailException;

/**
 * Refresh 异常转化成 Tips
 */
public class KeywordExceptionToTipsTransformer extends GenericRefreshExceptionTipsTransformer<KeywordResponse> {

    /**
     * Only the refresh tip is blanked here; the content tip and the exception's other fields are
     * left untouched.
     */
    @Override
    public void changeAllMessage(BaseFetchDataFailException baseFetchDataFailException) {
        // 清空刷新提示
        baseFetchDataFailException.setRefreshTip("");
    }
}

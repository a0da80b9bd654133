/*
 * Adjusts the tips carried by a NullDataException for the Migu full-program list. The generic
 * parent transformer runs first, then both tips are replaced with one string resource.
 */
package com.wellatro.news.ui.newslist.newstructure.migutv.fullprogram.domain;

import com.wellatro.news.ui.newslist.newstructure.common.domain.transformer.GenericRefreshExceptionTipsTransformer;
import com.wellatro.thor.domain.exception.NullDataException;

import unnamed.ResourceUtils;

public class MiguFullProgramRefreshExceptionTipsTransformer extends GenericRefreshExceptionTipsTransformer {
    @Override
    public void changeNullDataErrorMessage(NullDataException exception) {
        super.changeNullDataErrorMessage(exception);
        // Runs after super, so these values replace any refresh or content tip the parent set.
        exception.setRefreshTip(ResourceUtils.getString(2131821453));
        exception.setContentTip(ResourceUtils.getString(2131821453));
    }
}

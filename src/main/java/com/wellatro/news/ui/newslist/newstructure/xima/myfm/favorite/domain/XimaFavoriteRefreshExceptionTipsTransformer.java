/*
 * Adjusts the refresh error tips for the favorite list. API error code 31 puts the dialog tip on
 * both the refresh and content messages and turns retry off. Null data puts the connection-failure
 * tip on both messages.
 */
package com.wellatro.news.ui.newslist.newstructure.xima.myfm.favorite.domain;

import com.wellatro.news.R;
import com.wellatro.news.ui.newslist.newstructure.common.domain.transformer.GenericRefreshExceptionTipsTransformer;
import com.wellatro.thor.domain.exception.FetchDataFailException;
import com.wellatro.thor.domain.exception.NullDataException;

import unnamed.AdCardListResponse;
import unnamed.ResourceUtils;

public class XimaFavoriteRefreshExceptionTipsTransformer<Response extends AdCardListResponse>
    extends GenericRefreshExceptionTipsTransformer {

  @Override
  public void changeApiErrorMessage(int errorCode, FetchDataFailException e) {
    // For any other error code, the method returns without changing e.
    if (errorCode == 31) {
        e.setRefreshTip(ResourceUtils.getString(R.string.wellatro_dialog_tip));
        e.setContentTip(ResourceUtils.getString(R.string.wellatro_dialog_tip));
        // Retry is disabled only for code 31; the null-data path leaves the retry flag as it was.
        e.setCanRetry(false);
    }
  }

  @Override
  public void changeNullDataErrorMessage(NullDataException e) {
    e.setRefreshTip(ResourceUtils.getString(R.string.connect_fail_tip));
    e.setContentTip(ResourceUtils.getString(R.string.connect_fail_tip));
  }



}

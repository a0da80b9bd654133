/*
 * Replaces the generic refresh error tips with discovery-specific text, on top of
 * GenericRefreshExceptionTipsTransformer. It does this for one network error code and for empty
 * data. Each handler edits the exception it is given in place, setting the refresh tip, the
 * content tip and the retry flag.
 */
package com.wellatro.news.ui.newslist.newstructure.discoverycollection.mydiscovery.domain.transformer;

import com.wellatro.news.ui.newslist.newstructure.common.domain.transformer.GenericRefreshExceptionTipsTransformer;
import com.wellatro.news.ui.newthememode.entity.ThemeSubscribedChannel;
import com.wellatro.thor.domain.exception.FetchDataFailException;
import com.wellatro.thor.domain.exception.NullDataException;

import unnamed.AdCardListResponse;
import unnamed.ResourceUtils;

public class MyDiscoveryExceptionTransformer<Response extends AdCardListResponse<ThemeSubscribedChannel>>
        extends GenericRefreshExceptionTipsTransformer<Response> {

    @Override
    public void changeNetworkErrorMessage(int code, FetchDataFailException exception) {
        // Only code 8 is handled; this override leaves the exception untouched for any other code.
        switch (code) {
            case 8: {
                // Both tips read the same string resource, so the refresh and content areas show
                // identical text, and retry is allowed.
                String refreshFailTip = ResourceUtils.getString(2131820962);
                String contentRefreshFailTip = ResourceUtils.getString(2131820962);
                exception.setRefreshTip(refreshFailTip);
                exception.setContentTip(contentRefreshFailTip);
                exception.setCanRetry(true);
                break;
            }
        }
    }

    @Override
    public void changeNullDataErrorMessage(NullDataException exception) {
        // Empty data also uses one string resource for both tips, but disables retry, unlike the
        // code 8 case.
        String refreshEmptyTip = ResourceUtils.getString(2131821570);
        String contentEmptyTip = ResourceUtils.getString(2131821570);
        exception.setRefreshTip(refreshEmptyTip);
        exception.setContentTip(contentEmptyTip);
        exception.setCanRetry(false);
    }
}

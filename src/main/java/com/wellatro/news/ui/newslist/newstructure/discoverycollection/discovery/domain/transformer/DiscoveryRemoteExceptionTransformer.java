/*
 * Adjusts refresh error tips for discovery by overriding the network error hook of the generic
 * exception tips transformer.
 */
package com.wellatro.news.ui.newslist.newstructure.discoverycollection.discovery.domain.transformer;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.newstructure.common.domain.transformer.GenericRefreshExceptionTipsTransformer;
import com.wellatro.thor.domain.exception.FetchDataFailException;

import unnamed.AdCardListResponse;
import unnamed.ResourceUtils;

public class DiscoveryRemoteExceptionTransformer<Response extends AdCardListResponse<Card>> extends GenericRefreshExceptionTipsTransformer<Response> {

    @Override
    public void changeNetworkErrorMessage(int statCode, FetchDataFailException e) {
        // Only status code 8 is handled: it sets the refresh tip and the content tip to the same
        // string resource. This method leaves other codes untouched.
        if (statCode == 8) {
            e.setRefreshTip(ResourceUtils.getString(2131820962));
            e.setContentTip(ResourceUtils.getString(2131820962));
        }
    }
}

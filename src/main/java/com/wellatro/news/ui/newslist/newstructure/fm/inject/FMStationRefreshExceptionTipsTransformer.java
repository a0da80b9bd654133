/*
 * Refresh-exception tip transformer for FM station responses; it adds nothing to
 * GenericRefreshExceptionTipsTransformer and only gives the refresh chain an FM-specific type.
 */
package com.wellatro.news.ui.newslist.newstructure.fm.inject;

import com.wellatro.news.ui.newslist.newstructure.common.domain.transformer.GenericRefreshExceptionTipsTransformer;

import unnamed.AdCardListResponse;

public class FMStationRefreshExceptionTipsTransformer<Response extends AdCardListResponse>
    extends GenericRefreshExceptionTipsTransformer<Response> {

}

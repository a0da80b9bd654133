/*
 * Declares the one data-layer call that switches the real-estate channel's city. It takes the use
 * case's request params and emits a String through an RxJava Observable.
 */
package com.wellatro.news.ui.newslist.newstructure.channel.normal.data;

import com.wellatro.news.ui.newslist.newstructure.channel.normal.domain.usecase.SwitchRealEstateLocationUseCase;

import io.reactivex.Observable;

/**
 * Switches the city of the real-estate channel.
 */
public interface IRealEstateLocationRepository {

    Observable<String> switchRealEstateLocation(SwitchRealEstateLocationUseCase.RequestParams params);
}

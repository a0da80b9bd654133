/*
 * Declares the contract between the local-city header presenter and its view: the presenter
 * fetches, selects or switches the city, and the view shows loading and the outcome of the city
 * fetch.
 */
package com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.uncertainlocal;

import android.content.Context;

import com.wellatro.cleanmvp.IPresenter;

public interface IUnCertainLocalChannelPresenter extends IPresenter {

    void fetchCurrentCity();

    void selectCity();

    void switchCity(String cityName);

    interface IUnCertainLocalChannelView {

        Context context();

        void showLoading();

        void hideLoading();

        void onCurrentCityNameFetchSuccess(String cityName);

        void onCurrentCityNameFetchFailed();
    }
}

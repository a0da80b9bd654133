/*
 * Presenter of the city list. It hands refresh work to CityRefreshPresenter, which loads the list
 * on initialize and on retry, and handles a picked city. In request-city-only mode the pick goes
 * back to the hosting activity as a result. Otherwise a SwitchLocationUseCase, made on the first
 * pick and disposed in destroy, switches the location and opens the home screen on the returned
 * channel. The fragment is set as its lifecycle owner.
 */
package com.wellatro.news.ui.settings.city.presentation;

import android.app.Activity;
import android.content.Intent;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.LifecycleOwner;

import com.wellatro.news.data.City;
import com.wellatro.news.ui.navibar.NavibarHomeActivity;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.data.LocationRepository;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.domain.usecase.SwitchLocationUseCase;
import com.wellatro.thor.annotation.RefreshScope;
import com.wellatro.thor.presentation.IRefreshPagePresenter;
import com.wellatro.thor.presentation.RefreshView;

import javax.inject.Inject;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;
import unnamed.BaseRequest;
import unnamed.ToastUtil;

/**
 * City picker page: loads the city list once; a picked city either goes back to the caller
 * (request-city-only, as the result extra {@link #EXTRA_CITY}) or becomes the local channel's city.
 */
@RefreshScope
public class CityPresenter implements IRefreshPagePresenter<City> {
    /**
     * Key of the picked City in the result intent.
     */
    public static final String EXTRA_CITY = "city";

    private final CityRefreshPresenter refreshPresenter;
    private final AppCompatActivity context;
    @Nullable
    private final City currentCity;
    private final boolean requestCityOnly;
    private SwitchLocationUseCase switchUseCase;
    /**
     * Set by setView; until then getLifecycleOwner returns null.
     */
    private LifecycleOwner view;

    @Inject
    public CityPresenter(CityRefreshPresenter refreshPresenter, AppCompatActivity context, @Nullable City currentCity,
                         boolean requestCityOnly) {
        this.refreshPresenter = refreshPresenter;
        this.context = context;
        this.currentCity = currentCity;
        this.requestCityOnly = requestCityOnly;
    }

    public void setView(LifecycleOwner view) {
        this.view = view;
    }

    @Nullable
    public City getCurrentCity() {
        return currentCity;
    }

    public void onCityClicked(City city) {
        // A null pick is ignored.
        if (city == null) {
            return;
        }
        // Returns the City with RESULT_OK and closes the screen, with no location switch.
        if (requestCityOnly) {
            context.setResult(Activity.RESULT_OK, new Intent().putExtra(EXTRA_CITY, city));
            context.finish();
            return;
        }
        // Made on the first pick and reused for later ones; destroy disposes it only if a pick
        // happened.
        if (switchUseCase == null) {
            switchUseCase = new SwitchLocationUseCase(new LocationRepository(), Schedulers.io(), AndroidSchedulers.mainThread());
        }
        // Only the city name is given; the three other params are null and the last flag is true.
        // onNext receives a channel id string.
        switchUseCase.execute(SwitchLocationUseCase.RequestParams.create(city.cityName, null, null, null, true),
                new DisposableObserver<String>() {
                    @Override
                    public void onNext(String channelId) {
                        // Opens the home screen on that channel, then closes the picker.
                        NavibarHomeActivity.launchToChannel(context, channelId, true);
                        context.finish();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failure only toasts; the picker stays open for another pick.
                        ToastUtil.showToast("切换城市失败", false);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    @Override
    public void bindRefreshViewToPresenter(RefreshView<City> refreshView) {
        refreshPresenter.setView(refreshView);
    }

    @Override
    public void initialize() {
        // initialize and clickRefresh both start a fresh load with a new BaseRequest and the
        // loading animation.
        refreshPresenter.refreshWithLoadingAnimation(new BaseRequest());
    }

    @Override
    public void clickRefresh() {
        refreshPresenter.refreshWithLoadingAnimation(new BaseRequest());
    }

    /**
     * These hooks have nothing to do; destroy is the only lifecycle hook with work.
     */
    @Override
    public void updateData() {
    }

    @Override
    public void create() {
    }

    @Override
    public void resume() {
    }

    @Override
    public void pause() {
    }

    @Override
    public void destroy() {
        // Ends the switch use case if a pick ever made one.
        if (switchUseCase != null) {
            switchUseCase.dispose();
        }
    }

    @Override
    public LifecycleOwner getLifecycleOwner() {
        return view;
    }
}

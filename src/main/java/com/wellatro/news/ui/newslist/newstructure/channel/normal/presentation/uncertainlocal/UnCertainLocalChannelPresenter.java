/*
 * Drives the local-city header: it reports the data's city name to the view as a fetch success or
 * failure, opens the city picker for the data's channel, and switches to a chosen city through
 * SwitchLocationUseCase. When the switch emits a channel id, the home screen opens on that
 * channel; an error shows a network-problem toast instead. setData and setView must be called
 * before fetchCurrentCity, selectCity or switchCity, since each reads data or the view without a
 * null check. Creation, city selection and each switch request submit tracking events.
 */
package com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.uncertainlocal;

import android.app.Activity;

import androidx.lifecycle.LifecycleOwner;

import com.wellatro.news.R;
import com.wellatro.news.data.Channel;
import com.wellatro.news.ui.navibar.NavibarHomeActivity;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.domain.usecase.SwitchLocationUseCase;
import com.wellatro.news.ui.settings.city.presentation.NewCityActivity;
import com.wellatro.thor.annotation.RefreshScope;

import io.reactivex.observers.DisposableObserver;

import javax.inject.Inject;

import unnamed.EventTracker;
import unnamed.ReportEvent;
import unnamed.StringUtil;
import unnamed.ToastUtil;

/**
 * Shows the account's current city and switches or selects the local city.
 */
@RefreshScope
public class UnCertainLocalChannelPresenter implements IUnCertainLocalChannelPresenter {

    private IUnCertainLocalChannelView view;
    private UnCertainLocalChannelData data;
    private final SwitchLocationUseCase switchLocationUseCase;

    @Inject
    public UnCertainLocalChannelPresenter(SwitchLocationUseCase switchLocationUseCase) {
        this.switchLocationUseCase = switchLocationUseCase;
    }

    @Override
    public void create() {
        new ReportEvent.Builder(3166)
                .setPageId(95)
                .setElementName("GetIP")
                .submit();
    }

    @Override
    public void destroy() {
        switchLocationUseCase.dispose();
    }

    @Override
    public void resume() {

    }

    @Override
    public void pause() {

    }

    @Override
    public LifecycleOwner getLifecycleOwner() {
        // Casts the view, so the view given to setView must also be a LifecycleOwner or this
        // throws ClassCastException.
        return (LifecycleOwner) view;
    }

    @Override
    public void fetchCurrentCity() {
        // An empty city name, as stored when no account existed, is reported as a failed fetch and
        // no lookup is made.
        if (StringUtil.isEmpty(data.currentCityName)) {
            onCurrentCityNameFetchFailed();
        } else {
            onCurrentCityNameFetchSuccess(data.currentCityName);
        }
    }

    @Override
    public void selectCity() {
        Channel channel = data.channel;
        if (channel != null) {
            onCitySelectSuccess(channel);
        }
    }

    @Override
    public void switchCity(String cityName) {
        // The group id, channel id and account from-id come from the data unchanged; onNext of the
        // observer receives the channel id to open.
        switchLocationUseCase.execute(
                SwitchLocationUseCase.RequestParams.create(cityName, data.groupId, data.channelId, data.currentCityFromId, true),
                new SwitchCityObserver());
        // The report is submitted as soon as the request starts, before its outcome is known.
        reportSwitchCity();
    }

    private void onCurrentCityNameFetchSuccess(String cityName) {
        view.onCurrentCityNameFetchSuccess(cityName);
    }

    private void onCurrentCityNameFetchFailed() {
        view.onCurrentCityNameFetchFailed();
    }

    private void onCitySelectSuccess(Channel channel) {
        // Requires view.context() to be an Activity; the fragment's context() returns its
        // activity.
        NewCityActivity.launch((Activity) view.context(),
                channel.name, channel.id);
        reportSelectCity();
    }

    private void onCitySwitchSuccess(String channelId) {
        NavibarHomeActivity.launchToChannel((Activity) view.context(), channelId, true);
    }

    private void onCitySwitchFailed() {
        ToastUtil.showToast(view.context().getString(R.string.state_network_problem), false);
    }

    private void reportSwitchCity() {
        new ReportEvent.Builder(801)
                .setPageId(95)
                .setElementName("ok")
                .submit();
    }

    private void reportSelectCity() {
        new ReportEvent.Builder(801)
                .setPageId(95)
                .setElementName("Select")
                .submit();
    }

    public void setData(UnCertainLocalChannelData channelData) {
        this.data = channelData;
    }

    public void setView(IUnCertainLocalChannelView view) {
        this.view = view;
    }

    public final class SwitchCityObserver extends DisposableObserver<String> {

        /**
         * Only this presenter can create observers, one per switchCity call.
         */
        private SwitchCityObserver() {
        }

        @Override
        public void onNext(String channelId) {
            onCitySwitchSuccess(channelId);
            new ReportEvent.Builder(3075)
                    .submit();

            EventTracker.onEvent(null, "resetCitySuccess");
        }

        @Override
        public void onError(Throwable e) {
            onCitySwitchFailed();

            EventTracker.onEvent(null, "resetCityFailed");
        }

        @Override
        public void onComplete() {
        }
    }
}

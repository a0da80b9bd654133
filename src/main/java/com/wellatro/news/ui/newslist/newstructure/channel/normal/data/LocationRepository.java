/*
 * Switches the user's location channel on the server, or records that no switch is wanted, and
 * reports the outcome as an Observable. When params.needSwitch() is true, it stores the pending
 * switch in ChannelSettings, calls switchCity, then checks the group's channels and emits the
 * channel id. Otherwise it stores only the switch time, calls notifyPopup and turns any success
 * into a NullDataException error. Both requests go through RxTransformers.applySchedulers before
 * the follow-up steps.
 */
package com.wellatro.news.ui.newslist.newstructure.channel.normal.data;

import android.util.Pair;

import com.wellatro.apidatasource.api.EmptyBean;
import com.wellatro.news.data.Channel;
import com.wellatro.news.data.Group;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.domain.usecase.SwitchLocationUseCase;
import com.wellatro.thor.annotation.RefreshScope;
import com.wellatro.thor.domain.exception.NullDataException;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Function;

import java.util.List;

import javax.inject.Inject;

import unnamed.AccountManager2;
import unnamed.ApiFactory;
import unnamed.ChannelApi;
import unnamed.ChannelManager;
import unnamed.ChannelSettings;
import unnamed.RxTransformers;

@RefreshScope
public class LocationRepository implements ILocationRepository {
    @Inject
    public LocationRepository() {

    }

    @Override
    public Observable<String> switchLocation(final SwitchLocationUseCase.RequestParams params) {
        // These settings are written before the request is made, so they stay set even if
        // switchCity later fails.
        if (params.needSwitch()) {
            ChannelSettings.setNeedSwitch(true);
            ChannelSettings.setSwitchChannelId(params.channelId());
            ChannelSettings.setSwitchTime(System.currentTimeMillis());
            return ApiFactory.create(ChannelApi.class).switchCity(
                    params.channelId(),
                    params.channelFromId(),
                    params.cityName(), ""
            ).compose(RxTransformers.applySchedulers())
                    .zipWith(Observable.just(params), new BiFunction<EmptyBean, SwitchLocationUseCase.RequestParams, Pair<SwitchLocationUseCase.RequestParams, EmptyBean>>() {
                        @Override
                        public Pair<SwitchLocationUseCase.RequestParams, EmptyBean> apply(EmptyBean emptyBean, SwitchLocationUseCase.RequestParams requestParams) throws Exception {
                            return new Pair<>(requestParams, emptyBean);
                        }
                    }).flatMap(new Function<Pair<SwitchLocationUseCase.RequestParams, EmptyBean>, ObservableSource<String>>() {
                        @Override
                        public ObservableSource<String> apply(Pair<SwitchLocationUseCase.RequestParams, EmptyBean> emptyBeanEmptyBeanPair) throws Exception {
                            // The group is looked up only after the server call succeeds; a
                            // missing group or a null channel list ends the stream with
                            // IllegalArgumentException.
                            Group group = AccountManager2.getInstance().getGroupManager().getGroupById(params.groupId());
                            List<Channel> list = null;
                            if (group != null) {
                                list = group.channels;
                            }
                            if (list == null) {
                                return Observable.error(new IllegalArgumentException("channels in group is null"));
                            }
                            // Only a channel whose id matches flags the channel list as changed;
                            // the id is emitted whether or not a match was found.
                            for (int i = 0; i < list.size(); i++) {
                                if (list.get(i).id.equals(params.channelId())) {
                                    ChannelManager.getInstance().setChannelsChanged(true);
                                    break;
                                }
                            }
                            return Observable.just(params.channelId());
                        }
                    });
        } else {
            // Only the time is stored here; the need-switch flag and the switch channel id are
            // left as they were.
            ChannelSettings.setSwitchTime(System.currentTimeMillis());
            return ApiFactory.create(ChannelApi.class).notifyPopup(params.channelId(), "popup").compose(RxTransformers.applySchedulers())
                    .flatMap(new Function<EmptyBean, ObservableSource<String>>() {
                        @Override
                        public ObservableSource<String> apply(EmptyBean emptyBean) throws Exception {
                            // No-switch is signalled as an error, so subscribers must handle it in
                            // onError rather than expect an onNext.
                            return Observable.error(new NullDataException("no need to change city"));
                        }
                    });
        }
    }
}

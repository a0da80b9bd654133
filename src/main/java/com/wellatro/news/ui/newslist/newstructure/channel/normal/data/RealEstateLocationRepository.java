/*
 * Sends the switch-location request for a channel and, once it succeeds, looks up the request's
 * group in the account's channel data. If a channel in that group has the requested id, the
 * real-estate change flag is set on ChannelManager. The stream emits the channel fromId, or an
 * IllegalArgumentException when the group or its channel list is null.
 */
package com.wellatro.news.ui.newslist.newstructure.channel.normal.data;

import android.util.Pair;

import com.wellatro.apidatasource.api.EmptyBean;
import com.wellatro.news.data.Channel;
import com.wellatro.news.data.Group;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.domain.usecase.SwitchRealEstateLocationUseCase.RequestParams;
import com.wellatro.thor.annotation.RefreshScope;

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
import unnamed.RxTransformers;

@RefreshScope
public class RealEstateLocationRepository implements IRealEstateLocationRepository {
    @Inject
    public RealEstateLocationRepository() {
    }

    @Override
    public Observable<String> switchRealEstateLocation(final RequestParams params) {
        return ApiFactory.create(ChannelApi.class)
                .switchRealEstateLocation(params.channelId(), params.channelFromId())
                .compose(RxTransformers.<EmptyBean>defaultTransformer())
                .zipWith(Observable.just(params), new BiFunction<EmptyBean, RequestParams, Pair<RequestParams, EmptyBean>>() {
                    @Override
                    public Pair<RequestParams, EmptyBean> apply(EmptyBean bean, RequestParams params) throws Exception {
                        return new Pair<>(params, bean);
                    }
                })
                .flatMap(new Function<Pair<RequestParams, EmptyBean>, ObservableSource<String>>() {
                    @Override
                    public ObservableSource<String> apply(Pair<RequestParams, EmptyBean> paramsEmptyBeanPair) throws Exception {
                        // Reads the outer params rather than the pair; both hold the same request.
                        Group groupById = AccountManager2.getInstance().getChannelDataManager().getGroupById(params.groupId());
                        List<Channel> channels = groupById != null ? groupById.channels : null;
                        if (channels == null) {
                            return Observable.error(new IllegalArgumentException("channels in group is null"));
                        }
                        for (int i = 0; i < channels.size(); i++) {
                            // id.equals is called on each channel's id, so no channel in the group
                            // may have a null id; the loop stops at the first match.
                            if (channels.get(i).id.equals(params.channelId())) {
                                ChannelManager.getInstance().setRealEstateChanged(true);
                                break;
                            }
                        }
                        // The fromId is emitted even when no channel matched and the flag stayed
                        // unchanged.
                        return Observable.just(params.channelFromId());
                    }
                });
    }
}

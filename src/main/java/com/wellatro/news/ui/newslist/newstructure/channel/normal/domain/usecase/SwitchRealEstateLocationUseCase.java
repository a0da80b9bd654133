/*
 * Turns a real-estate location switch request into a stream by passing the parameter object to the
 * real-estate location repository, which returns an Observable of String. The @IO and @UI
 * schedulers go to the superclass, and no transformer set is injected.
 */
package com.wellatro.news.ui.newslist.newstructure.channel.normal.domain.usecase;

import com.wellatro.news.ui.newslist.newstructure.channel.normal.data.RealEstateLocationRepository;
import com.wellatro.thor.annotation.IO;
import com.wellatro.thor.annotation.RefreshScope;
import com.wellatro.thor.annotation.UI;

import io.reactivex.Observable;
import io.reactivex.Scheduler;

import javax.inject.Inject;

import unnamed.ParamsUseCase;

@RefreshScope
public class SwitchRealEstateLocationUseCase extends ParamsUseCase<SwitchRealEstateLocationUseCase.RequestParams, String> {
    private final RealEstateLocationRepository repository;

    @Inject
    public SwitchRealEstateLocationUseCase(RealEstateLocationRepository repository, @IO Scheduler subscribeScheduler,
                                           @UI Scheduler postScheduler) {
        super(subscribeScheduler, postScheduler);
        this.repository = repository;
    }

    /**
     * Hands the whole request to the repository and returns its Observable without inspecting it.
     */
    @Override
    public Observable<String> buildUserCaseObservable(RequestParams params) {
        return repository.switchRealEstateLocation(params);
    }

    /**
     * Unlike the plain location request, this one carries no city name and no switch flag. The
     * private constructor routes creation through create, and null values are stored unchecked.
     */
    public static class RequestParams {

        private final String groupId;
        private final String channelId;
        /**
         * Set from the constructor argument fromChannelId and exposed through channelFromId().
         */
        private final String channelFromId;

        private RequestParams(String groupId, String channelId, String fromChannelId) {
            this.groupId = groupId;
            this.channelId = channelId;
            this.channelFromId = fromChannelId;
        }

        public static RequestParams create(String groupId, String channelId, String fromChannelId) {
            return new RequestParams(groupId, channelId, fromChannelId);
        }

        public String channelFromId() {
            return channelFromId;
        }

        public String channelId() {
            return channelId;
        }

        public String groupId() {
            return groupId;
        }

    }
}

/*
 * Turns a location-switch request into a stream by handing the whole parameter object to the
 * location repository, which returns an Observable of String. The @IO and @UI schedulers go to the
 * superclass. Unlike the channel use cases in this package, no transformer set is injected.
 */
package com.wellatro.news.ui.newslist.newstructure.channel.normal.domain.usecase;

import com.wellatro.news.ui.newslist.newstructure.channel.normal.data.LocationRepository;
import com.wellatro.thor.annotation.IO;
import com.wellatro.thor.annotation.RefreshScope;
import com.wellatro.thor.annotation.UI;

import io.reactivex.Observable;
import io.reactivex.Scheduler;

import javax.inject.Inject;

import unnamed.ParamsUseCase;

@RefreshScope
public class SwitchLocationUseCase extends ParamsUseCase<SwitchLocationUseCase.RequestParams, String> {
    private final LocationRepository repository;

    @Inject
    public SwitchLocationUseCase(LocationRepository repository, @IO Scheduler subscribeScheduler,
                                 @UI Scheduler postScheduler) {
        super(subscribeScheduler, postScheduler);
        this.repository = repository;
    }

    /**
     * Returns the repository's Observable as it is; no field is checked or changed before the
     * call.
     */
    @Override
    public Observable<String> buildUserCaseObservable(RequestParams params) {
        return repository.switchLocation(params);
    }

    /**
     * Immutable bundle of switch inputs. The private constructor forces callers through create,
     * and every value, null included, is stored without checks.
     */
    public static class RequestParams {

        private final String cityName;
        private final String groupId;
        private final String channelId;
        /**
         * Filled from the constructor argument fromChannelId and read back through
         * channelFromId().
         */
        private final String channelFromId;
        /**
         * Read only through needSwitch(); this class does not act on the flag itself.
         */
        private final boolean needSwitch;

        private RequestParams(String cityName, String groupId, String channelId, String fromChannelId,
                              boolean needSwitch) {
            this.cityName = cityName;
            this.groupId = groupId;
            this.channelId = channelId;
            this.channelFromId = fromChannelId;
            this.needSwitch = needSwitch;
        }

        public static RequestParams create(String cityName, String groupId, String channelId, String fromChannelId,
                                           boolean needSwitch) {
            return new RequestParams(cityName, groupId, channelId, fromChannelId, needSwitch);
        }

        public String channelFromId() {
            return channelFromId;
        }

        public String channelId() {
            return channelId;
        }

        public String cityName() {
            return cityName;
        }

        public String groupId() {
            return groupId;
        }

        public boolean needSwitch() {
            return needSwitch;
        }
    }
}

/*
 * Supplies the switch-location use case from a location repository and two schedulers, which the
 * IO and UI qualifiers tell apart. Because the method is marked RefreshScope, a component of that
 * scope keeps one use case per component instance.
 */
package com.wellatro.news.ui.newslist.newstructure.channel.normal.inject.uncertainlocal;

import com.wellatro.news.ui.newslist.newstructure.channel.normal.data.LocationRepository;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.domain.usecase.SwitchLocationUseCase;
import com.wellatro.thor.annotation.IO;
import com.wellatro.thor.annotation.RefreshScope;
import com.wellatro.thor.annotation.UI;

import dagger.Provides;

import io.reactivex.Scheduler;

@dagger.Module
public class UnCertainLocalChannelModule {

    /**
     * Swapping the IO and UI arguments would give the use case its schedulers in the wrong roles,
     * since both have the same Scheduler type.
     */
    @Provides
    @RefreshScope
    public SwitchLocationUseCase provideSwitchLocationUseCase(LocationRepository locationRepository,
                                                              @IO Scheduler ioScheduler,
                                                              @UI Scheduler uiScheduler) {
        return new SwitchLocationUseCase(locationRepository, ioScheduler, uiScheduler);
    }
}

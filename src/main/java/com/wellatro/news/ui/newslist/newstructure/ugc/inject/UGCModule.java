/*
 * Supplies the refresh-scoped objects for a UGC screen from the context and channel passed to the
 * constructor. Declarations binds UGCListRepository to two interfaces, so a request for the
 * reference counter or for the updatable card list resolves to that repository. The load-more and
 * refresh use cases are both built from the same repository plus the IO and UI schedulers.
 */
package com.wellatro.news.ui.newslist.newstructure.ugc.inject;

import android.content.Context;

import androidx.lifecycle.LifecycleOwner;

import com.wellatro.news.data.Channel;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.newstructure.common.adapter.RefreshData;
import com.wellatro.news.ui.newslist.newstructure.common.data.IUpdatableCardListRepository;
import com.wellatro.news.ui.newslist.newstructure.common.data.helper.IReferenceCounter;
import com.wellatro.news.ui.newslist.newstructure.ugc.data.UGCListRepository;
import com.wellatro.thor.annotation.IO;
import com.wellatro.thor.annotation.RefreshScope;
import com.wellatro.thor.annotation.UI;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;

import io.reactivex.Scheduler;

import unnamed.AdCardListResponse;
import unnamed.BaseRequest;
import unnamed.BaseUseCase;
import unnamed.RefreshUseCase;

@Module
public class UGCModule {

    /**
     * Held for the module's lifetime and returned both as the Context and, cast, as the
     * LifecycleOwner.
     */
    private final Context context;
    private final Channel channel;

    public UGCModule(Context context, Channel channel) {
        this.context = context;
        this.channel = channel;
    }

    @Module
    public interface Declarations {
        @Binds
        IReferenceCounter bindReferenceCounter(UGCListRepository repository);

        @Binds
        IUpdatableCardListRepository bindUpdatableRepository(UGCListRepository repository);
    }

    @RefreshScope
    @Provides
    public Context provideContext() {
        return context;
    }

    @RefreshScope
    @Provides
    public LifecycleOwner provideLifecycleOwner() {
        // The cast throws ClassCastException when the context passed in is not a LifecycleOwner,
        // so the module must be built with a context that also implements it.
        return (LifecycleOwner) context;
    }

    @RefreshScope
    @Provides
    public BaseUseCase<Card, BaseRequest, AdCardListResponse<Card>> provideLoadMoreUseCase(
            UGCListRepository repository, @IO Scheduler sio, @UI Scheduler sui) {
        // sio and sui are passed in this order, so swapping the qualifiers on the parameters would
        // swap the threads the use case runs on.
        return new BaseUseCase<>(repository, sio, sui);
    }

    @RefreshScope
    @Provides
    public RefreshData provideRefreshData() {
        // Depends only on the channel given at construction.
        return RefreshData.fromUgcData(channel);
    }

    @RefreshScope
    @Provides
    public RefreshUseCase<Card, BaseRequest, AdCardListResponse<Card>> provideRefreshUseCase(
            UGCListRepository repository, @IO Scheduler sio, @UI Scheduler sui) {
        return new RefreshUseCase<>(repository, sio, sui);
    }
}

/*
 * Supplies the per-screen inputs of the lock-screen feed graph. The context and channel data
 * passed to the constructor are handed out unchanged by the two provider methods. The nested
 * Declarations interface maps the feed's interfaces to concrete lock-screen classes, so other
 * bindings can ask for the interface type.
 */
package com.wellatro.news.lockscreen.feed.inject;

import android.content.Context;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.lockscreen.feed.data.LockScreenChannelRepository;
import com.wellatro.news.lockscreen.feed.presentation.LockScreenFeedAdapter;
import com.wellatro.news.lockscreen.feed.presentation.LockScreenFeedPresenter;
import com.wellatro.news.lockscreen.feed.presentation.LockScreenFeedRefreshListView;
import com.wellatro.news.ui.newslist.newstructure.channel.ChannelData;
import com.wellatro.news.ui.newslist.newstructure.common.adapter.INewsAdapter;
import com.wellatro.news.ui.newslist.newstructure.common.data.helper.IReferenceCounter;
import com.wellatro.thor.annotation.RefreshScope;
import com.wellatro.thor.presentation.IRefreshList;
import com.wellatro.thor.presentation.IRefreshPagePresenter;

import dagger.Binds;
import dagger.Provides;

@dagger.Module
public class LockScreenFeedModule {

    /**
     * Held for the module's lifetime; the fragment builds a new module, with fresh values, each
     * time its view is created.
     */
    private final Context context;
    private final ChannelData channelData;

    public LockScreenFeedModule(Context context, ChannelData channelData) {
        this.context = context;
        this.channelData = channelData;
    }

    @RefreshScope
    @Provides
    public ChannelData provideChannelData() {
        return channelData;
    }

    @RefreshScope
    @Provides
    public Context provideContext() {
        return context;
    }

    /**
     * Binds each abstract type to its lock-screen implementation; the channel repository also
     * serves as the reference counter.
     */
    @dagger.Module
    public interface Declarations {

        @Binds
        INewsAdapter bindNewsAdapter(LockScreenFeedAdapter adapter);

        @Binds
        IRefreshList bindNewsListView(LockScreenFeedRefreshListView refreshListView);

        @Binds
        IReferenceCounter bindReferenceCounter(LockScreenChannelRepository repository);

        @Binds
        IRefreshPagePresenter<Card> bindRefreshPagePresenter(LockScreenFeedPresenter presenter);
    }
}

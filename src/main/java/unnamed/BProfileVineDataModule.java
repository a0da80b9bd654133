/*
 * Extends the vertical list module with one more binding: the channel from-id given to the
 * constructor is offered to the graph as a String in the refresh scope.
 */
package unnamed;

import android.content.Context;

import com.wellatro.news.ui.newslist.newstructure.vertical.inject.VerticalModule;
import com.wellatro.news.ui.newslist.newstructure.vertical.presentation.VerticalData;
import com.wellatro.thor.annotation.RefreshScope;

import dagger.Provides;

/**
 * The vertical module of the profile's short-video tab, plus the from-id of its video channel.
 */
@dagger.Module
public class BProfileVineDataModule extends VerticalModule {
    private final String vineChannelFromId;

    public BProfileVineDataModule(Context context, VerticalData verticalData, String vineChannelFromId) {
        super(context, verticalData);
        this.vineChannelFromId = vineChannelFromId;
    }

    /**
     * The value is fixed at construction, so a different channel needs a new module instance.
     */
    @RefreshScope
    @Provides
    public String provideVineChannelFromId() {
        return vineChannelFromId;
    }
}

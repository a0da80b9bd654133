/*
 * Builds the objects of a video collection screen shown sideways and sets them on the fragment.
 * The builder needs a ContextModule, whose context each later inject uses. inject makes a
 * presenter that loads first pages through InsightCollectionRepository and later pages through
 * InsightCollectionCache, an adapter tied to that presenter, and a horizontal list showing the
 * adapter.
 */
package unnamed;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.wellatro.news.ui.newslist.cardWidgets.viewholder.ActionHelperRelatedData;
import com.wellatro.news.ui.newslist.cardWidgets.viewholder.AdvertisementReport;
import com.wellatro.news.ui.newslist.newstructure.common.adapter.RefreshData;
import com.wellatro.news.ui.newslist.newstructure.common.list.NewsRecyclerViewV2;
import com.wellatro.news.ui.newsmain.InsightCollection.presentation.InsightCollectionFragment;
import com.wellatro.news.ui.newsmain.InsightCollection.presentation.InsightCollectionPresenter;
import com.wellatro.news.ui.newsmain.InsightCollection.presentation.InsightCollectionRefreshPresenter;

/**
 * Wires the video collection list shown across: a horizontal list.
 */
public final class InsightLandscapeComponent {
    private final Context context;

    private InsightLandscapeComponent(Context context) {
        this.context = context;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        private ContextModule contextModule;

        public Builder contextModule(ContextModule contextModule) {
            this.contextModule = contextModule;
            return this;
        }

        public InsightLandscapeComponent build() {
            // build throws IllegalStateException until contextModule has been given.
            if (contextModule == null) {
                throw new IllegalStateException("ContextModule must be set");
            }
            return new InsightLandscapeComponent(contextModule.provideContext());
        }
    }

    public void inject(InsightCollectionFragment fragment) {
        // Each call makes new objects, so injecting the same fragment twice replaces its
        // presenter, adapter and list.
        fragment.presenter = new InsightCollectionPresenter(
                new InsightCollectionRefreshPresenter(new InsightCollectionRepository(), new InsightCollectionCache()));
        fragment.adapter = new InsightCollectionAdapter(
                new ActionHelperRelatedData(RefreshData.emptyData("insight_collection"), context), new AdvertisementReport());
        // The adapter reaches the playing card through this presenter when it looks for the next
        // item.
        fragment.adapter.setPresenter(fragment.presenter);
        NewsRecyclerViewV2 list = new NewsRecyclerViewV2(context);
        // Horizontal and not reversed, so the first card sits at the start edge; the portrait
        // component differs only in this orientation.
        list.setNewsLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        list.setNewsAdapter(fragment.adapter);
        fragment.listView = list;
    }
}

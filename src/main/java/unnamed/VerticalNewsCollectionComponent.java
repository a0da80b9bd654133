/*
 * Builds the news collection page's parts by hand and puts them into the fragment. These are a
 * presenter over a refresh service and a cache, an adapter tied to that presenter, and a vertical
 * list that uses the adapter. The builder needs a context module, and all parts share its context.
 */
package unnamed;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.wellatro.news.ui.newslist.cardWidgets.viewholder.ActionHelperRelatedData;
import com.wellatro.news.ui.newslist.cardWidgets.viewholder.AdvertisementReport;
import com.wellatro.news.ui.newslist.newstructure.common.adapter.RefreshData;
import com.wellatro.news.ui.newslist.newstructure.common.list.NewsRecyclerViewV2;
import com.wellatro.news.ui.newsmain.newscollection.presentation.NewsCollectionFragment;
import com.wellatro.news.ui.newsmain.newscollection.presentation.NewsCollectionPresenter;
import com.wellatro.news.ui.newsmain.newscollection.presentation.NewsCollectionRefreshPresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Wires the news collection list shown top to bottom (a vertical list).
 */
public final class VerticalNewsCollectionComponent {
    private final Context context;

    private VerticalNewsCollectionComponent(Context context) {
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

        public VerticalNewsCollectionComponent build() {
            // build stops here without the module rather than creating parts that have no context.
            if (contextModule == null) {
                throw new IllegalStateException("ContextModule must be set");
            }
            return new VerticalNewsCollectionComponent(contextModule.provideContext());
        }
    }

    public void inject(NewsCollectionFragment fragment) {
        // One source backs both the refresh service and the cache, so both read the same
        // collection. Each does its work on IO threads and delivers results on the main thread.
        InsightCollectionRepository.Source source = new InsightCollectionRepository.Source();
        fragment.presenter = new NewsCollectionPresenter(new NewsCollectionRefreshPresenter(
                new RefreshDataService(source, Schedulers.io(), AndroidSchedulers.mainThread()),
                new RefreshCache(source, Schedulers.io(), AndroidSchedulers.mainThread())));
        fragment.adapter = new NewsCollectionAdapter(
                new ActionHelperRelatedData(RefreshData.emptyData("news_collection"), context), new AdvertisementReport());
        // Set after the presenter exists, so card actions in the adapter reach the same presenter
        // the fragment holds.
        fragment.adapter.setPresenter(fragment.presenter);
        NewsRecyclerViewV2 list = new NewsRecyclerViewV2(context);
        // Vertical and not reversed, so the first item is at the top.
        list.setNewsLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        list.setNewsAdapter(fragment.adapter);
        fragment.listView = list;
    }
}

/*
 * Declares the RefreshScope component for VerticalFragment, assembled from the vertical,
 * scheduler, common declaration, news list and transformer modules.
 */
package com.wellatro.news.ui.newslist.newstructure.vertical.inject;

import com.wellatro.news.ui.newslist.newstructure.common.inject.NewsListDeclarations;
import com.wellatro.news.ui.newslist.newstructure.vertical.presentation.VerticalFragment;
import com.wellatro.thor.annotation.RefreshScope;

import dagger.Component;

import unnamed.SchedulerModule;

@Component(
        modules = {
                VerticalModule.class,
                SchedulerModule.class,
                VerticalModule.CommonDeclarations.class,
                NewsListDeclarations.class,
                VerticalTransformerModule.class,
        }
)
@RefreshScope
public interface VerticalComponent {
    // DaggerVerticalComponent implements this by setting the fragment's presenter, list view and
    // adapter, where the list view holds that same adapter instance.
    void inject(VerticalFragment fragment);
}

/*
 * Declares the RefreshScope component that merges XimaPaidModule and SchedulerModule and fills a
 * XimaPaidFragment's injected fields through inject; DaggerXimaPaidComponent implements it.
 */
package com.wellatro.news.ui.newslist.newstructure.xima.myfm.paid.inject;

import com.wellatro.news.ui.newslist.newstructure.xima.myfm.paid.presentation.XimaPaidFragment;
import com.wellatro.thor.annotation.RefreshScope;

import dagger.Component;

import unnamed.SchedulerModule;

@RefreshScope
@Component(modules = {
        XimaPaidModule.class,
        SchedulerModule.class,
})
public interface XimaPaidComponent {
    void inject(XimaPaidFragment ximaPaidFragment);
}

/*
 * Declares the component that injects XimaCategoryAllFragment from XimaCategoryAllModule and
 * SchedulerModule; bindings marked @RefreshScope are shared within one component instance.
 */
package com.wellatro.news.ui.newslist.newstructure.xima.category.all.inject;

import com.wellatro.news.ui.newslist.newstructure.xima.category.all.presentation.XimaCategoryAllFragment;
import com.wellatro.thor.annotation.RefreshScope;

import dagger.Component;

import unnamed.SchedulerModule;

@RefreshScope
@Component(modules = {XimaCategoryAllModule.class, SchedulerModule.class})
public interface XimaCategoryAllComponent {
    void inject(XimaCategoryAllFragment fragment);
}

/*
 * Makes the module's RefreshData available as a Dagger Factory. get() calls
 * provideComicDetailPageRefreshData on the stored ComicDetailPageModule, and the value then passes
 * through NonNullChecker.checkNotNull. The module method only returns the RefreshData given to its
 * constructor, so that constructor argument is what reaches the checker.
 */
package com.wellatro.news.ui.newslist.newstructure.comic.detail.inject;

import com.wellatro.news.ui.newslist.newstructure.common.adapter.RefreshData;

import dagger.internal.Factory;
import unnamed.NonNullChecker;

public final class ComicDetailPageModule_ProvideComicDetailPageRefreshDataFactory implements Factory<RefreshData> {
	private final ComicDetailPageModule module;

	public ComicDetailPageModule_ProvideComicDetailPageRefreshDataFactory(ComicDetailPageModule module) {
		this.module = module;
	}

	public static ComicDetailPageModule_ProvideComicDetailPageRefreshDataFactory create(ComicDetailPageModule module) {
		return new ComicDetailPageModule_ProvideComicDetailPageRefreshDataFactory(module);
	}

	public static RefreshData provideInstance(ComicDetailPageModule module) {
		return proxyProvideComicDetailPageRefreshData(module);
	}

	public static RefreshData proxyProvideComicDetailPageRefreshData(ComicDetailPageModule instance) {
		// The checker receives the module's value and the non-@Nullable @Provides message.
		return NonNullChecker.checkNotNull(instance.provideComicDetailPageRefreshData(), "Cannot return null from a non-@Nullable @Provides method");
	}

	@Override
	public RefreshData get() {
		return provideInstance(module);
	}
}

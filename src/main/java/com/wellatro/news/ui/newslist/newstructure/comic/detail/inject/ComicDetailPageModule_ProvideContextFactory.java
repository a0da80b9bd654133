/*
 * Wraps ComicDetailPageModule.provideContext as a Dagger Factory. get() reads the Context the
 * module was built with and sends it through NonNullChecker.checkNotNull before returning it.
 */
package com.wellatro.news.ui.newslist.newstructure.comic.detail.inject;

import android.content.Context;

import dagger.internal.Factory;
import unnamed.NonNullChecker;

public final class ComicDetailPageModule_ProvideContextFactory implements Factory<Context> {
	private final ComicDetailPageModule module;

	public ComicDetailPageModule_ProvideContextFactory(ComicDetailPageModule module) {
		this.module = module;
	}

	public static ComicDetailPageModule_ProvideContextFactory create(ComicDetailPageModule module) {
		return new ComicDetailPageModule_ProvideContextFactory(module);
	}

	public static Context provideInstance(ComicDetailPageModule module) {
		return proxyProvideContext(module);
	}

	public static Context proxyProvideContext(ComicDetailPageModule instance) {
		// The Context value comes straight from the module's constructor argument.
		return NonNullChecker.checkNotNull(instance.provideContext(), "Cannot return null from a non-@Nullable @Provides method");
	}

	@Override
	public Context get() {
		return provideInstance(module);
	}
}

/*
 * Exposes the ComicAlbum from ComicDetailDataModule.providesComicAlbumData through Dagger's
 * Factory interface. get() takes no providers, because the module method has no parameters. It
 * just calls the module and passes the value to NonNullChecker.checkNotNull.
 */
package com.wellatro.news.ui.newslist.newstructure.comic.detail.inject;

import com.wellatro.news.data.comic.ComicAlbum;

import dagger.internal.Factory;
import unnamed.NonNullChecker;

public final class ComicDetailDataModule_ProvidesComicAlbumDataFactory implements Factory<ComicAlbum> {
	private final ComicDetailDataModule module;

	public ComicDetailDataModule_ProvidesComicAlbumDataFactory(ComicDetailDataModule module) {
		this.module = module;
	}

	public static ComicDetailDataModule_ProvidesComicAlbumDataFactory create(ComicDetailDataModule module) {
		return new ComicDetailDataModule_ProvidesComicAlbumDataFactory(module);
	}

	public static ComicAlbum provideInstance(ComicDetailDataModule module) {
		return proxyProvidesComicAlbumData(module);
	}

	public static ComicAlbum proxyProvidesComicAlbumData(ComicDetailDataModule instance) {
		// The message given to the checker says that a non-@Nullable @Provides method may not
		// return null.
		return NonNullChecker.checkNotNull(instance.providesComicAlbumData(), "Cannot return null from a non-@Nullable @Provides method");
	}

	@Override
	public ComicAlbum get() {
		return provideInstance(module);
	}
}

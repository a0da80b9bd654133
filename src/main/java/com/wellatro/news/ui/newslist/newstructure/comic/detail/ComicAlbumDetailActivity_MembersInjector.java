/*
 * Dagger members injector for ComicAlbumDetailActivity. injectMembers takes a presenter from the
 * provider on each call and assigns it to the activity's public pagePresenter field, which is why
 * that field cannot be private.
 */
package com.wellatro.news.ui.newslist.newstructure.comic.detail;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class ComicAlbumDetailActivity_MembersInjector
        implements MembersInjector<ComicAlbumDetailActivity> {
    private final Provider<ComicDetailPagePresenter> pagePresenterProvider;

    public ComicAlbumDetailActivity_MembersInjector(
            Provider<ComicDetailPagePresenter> pagePresenterProvider) {
        this.pagePresenterProvider = pagePresenterProvider;
    }

    public static MembersInjector<ComicAlbumDetailActivity> create(
            Provider<ComicDetailPagePresenter> pagePresenterProvider) {
        return new ComicAlbumDetailActivity_MembersInjector(pagePresenterProvider);
    }

    @Override
    public void injectMembers(ComicAlbumDetailActivity instance) {
        // Every injection asks the provider again, so whether activities share a presenter depends
        // on the provider's binding.
        injectPagePresenter(instance, pagePresenterProvider.get());
    }

    public static void injectPagePresenter(
            ComicAlbumDetailActivity instance, ComicDetailPagePresenter pagePresenter) {
        // A direct field write, so it needs only a non-private field and no setter.
        instance.pagePresenter = pagePresenter;
    }
}

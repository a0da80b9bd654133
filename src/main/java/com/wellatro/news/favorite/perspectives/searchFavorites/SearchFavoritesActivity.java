package com.wellatro.news.favorite.perspectives.searchFavorites;

import android.os.Bundle;

import com.wellatro.news.R;
import com.wellatro.news.data.HipuAccount;
import com.wellatro.news.favorite.perspectives.favoritesList.FavoritesListFragment;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;

import unnamed.AccountManager2;
import unnamed.FavoriteListLoader;
import unnamed.FavoritesListPresenter;
import unnamed.FavoritesRepositoryProvider;
import unnamed.FavoritesViewModel;
import unnamed.FragmentHelper;
import unnamed.RemoteFavoritesSource;

/**
 * The favorites' search page: the favorites list in its search mode (FavoritesListFragment.newInstanceForSearch),
 * which loads the user's favorites and tags; its field searches them by title and its tags open the favorites of a tag.
 */
public class SearchFavoritesActivity extends HipuBaseAppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_favorite);
        FavoritesListFragment fragment = (FavoritesListFragment) getSupportFragmentManager().findFragmentById(R.id.contentPanel);
        if (fragment == null) {
            fragment = FavoritesListFragment.newInstanceForSearch();
            FragmentHelper.addFragment(getSupportFragmentManager(), fragment, R.id.contentPanel);
        }
        HipuAccount account = AccountManager2.getInstance().getAccount();
        FavoritesListPresenter presenter = new FavoritesListPresenter(FavoritesRepositoryProvider.createRepository(new RemoteFavoritesSource(account.userId), new FavoriteListLoader()), fragment, null);
        // The search page has no error view (the fragment binds it in the normal list only): its view model takes every error.
        fragment.setViewModel(new FavoritesViewModel(this, presenter) {
            @Override
            public boolean handleError(int error) {
                return true;
            }
        });
    }
}

/*
 * Turns taps on the favorites list screen into presenter calls, view calls or activity starts.
 * Edit mode lives in the presenter. In edit mode a row tap toggles that row's selection, and a
 * long press turns edit mode on. The edit and remove buttons collect the selected rows from the
 * list the view is showing. Login and opening a document need an Activity, which is taken from the
 * view only when the view is a Fragment; otherwise those taps do nothing.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.wellatro.news.favorite.content.Favorite;
import com.wellatro.news.favorite.content.Tag;
import com.wellatro.news.favorite.perspectives.favoritesList.FavoritesListFragment;
import com.wellatro.news.ui.content.NewsActivity;
import com.wellatro.news.ui.guide.NormalLoginActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * The taps of the favorites list screen: edit mode buttons, search, login, the category buttons
 * and the rows themselves.
 */
public class FavoritesActionHandler {
    /** FavoritesListActivity reloads on this result code's request. */
    public static final int REQUEST_LOGIN = 1234;

    private final FavoritesPresenter presenter;
    private final FavoritesView view;

    public FavoritesActionHandler(FavoritesPresenter presenter, FavoritesView view) {
        this.presenter = presenter;
        this.view = view;
    }

    /**
     * Null when the view is not a Fragment, or when the fragment is not attached to an activity.
     */
    private Activity activity() {
        return view instanceof Fragment ? ((Fragment) view).getActivity() : null;
    }

    /**
     * Search stays disabled for as long as the presenter is in edit mode.
     */
    public boolean isSearchEnabled() {
        return !presenter.isEditMode();
    }

    public void onSearchClicked() {
        // The tags arriving in showTags open the search page.
        presenter.loadTags();
    }

    public void onEditClicked() {
        // Builds the union of the selected rows' tags, each tag once, compared with Tag.equals.
        // For example, selected rows A{t1,t2} and B{t2,t3} give [t1,t2,t3].
        List<Tag> tags = new ArrayList<>();
        List<Favorite> showing = view.getShowingFavorites();
        // With no showing list, editTags still gets called, with an empty list.
        if (showing != null) {
            for (Favorite f : showing) {
                if (f.isSelected() && f.mTagsList != null) {
                    for (Tag t : f.mTagsList) {
                        if (!tags.contains(t)) {
                            tags.add(t);
                        }
                    }
                }
            }
        }
        view.editTags(tags);
    }

    /**
     * Reads the selection from the fragment passed in, not from the view field.
     * FavoritesListPresenter returns early on an empty selection and leaves edit mode on.
     */
    public void onRemoveClicked(FavoritesListFragment fragment) {
        List<Favorite> selected = new ArrayList<>();
        List<Favorite> showing = fragment.getShowingFavorites();
        if (showing != null) {
            for (Favorite f : showing) {
                if (f.isSelected()) {
                    selected.add(f);
                }
            }
        }
        presenter.removeFavorites(selected);
    }

    public void onCancelClicked() {
        presenter.setEditMode(false);
    }

    public void onLoginClicked(FavoritesViewModel vm) {
        Activity activity = activity();
        // Starts the login screen only for guests and only with an activity; the result comes back
        // under REQUEST_LOGIN.
        if (activity != null && vm.shouldShowLoginTip()) {
            activity.startActivityForResult(new Intent(activity, NormalLoginActivity.class), REQUEST_LOGIN);
        }
    }

    public void onArticleCategoryClicked() {
        // Category indices run 0 to 4 for article, video, audio, gallery and joke, in that order.
        view.clickCategory(0);
    }

    public void onVideoCategoryClicked() {
        view.clickCategory(1);
    }

    public void onAudioCategoryClicked() {
        view.clickCategory(2);
    }

    public void onGalleryCategoryClicked() {
        view.clickCategory(3);
    }

    public void onJokeCategoryClicked() {
        view.clickCategory(4);
    }

    /** In edit mode a tap checks the row; otherwise it opens the document. */
    public void onItemClicked(Favorite favorite) {
        if (presenter.isEditMode()) {
            // Toggles rather than sets, so a second tap unchecks the row; the view is then told
            // that the selection changed.
            favorite.setSelected(!favorite.isSelected());
            view.onItemCheck();
            return;
        }
        Activity activity = activity();
        if (activity != null) {
            Intent intent = new Intent(activity, NewsActivity.class);
            // The document is handed to NewsActivity under the "docid" extra.
            intent.putExtra("docid", favorite.mSourceDocId);
            activity.startActivity(intent);
        }
    }

    /** A long press starts edit mode with that row checked. */
    public void onItemLongClicked(Favorite favorite) {
        // Checks first so that showBatchEdit is not sent again while already editing.
        if (!presenter.isEditMode()) {
            presenter.setEditMode(true);
        }
        // Sets rather than toggles, so long-pressing a row that is already checked keeps it
        // checked.
        favorite.setSelected(true);
        view.onItemCheck();
    }
}

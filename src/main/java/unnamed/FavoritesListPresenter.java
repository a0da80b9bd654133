/*
 * Pages the user's favorites from the repository into the public list field "presenter", using
 * that list's size as the offset of the next page. The loading flag allows one request at a time.
 * The generation counter makes answers to requests started before a restart get ignored. A page
 * shorter than PAGE_SIZE marks the end. Each successful page shows the whole list and then asks
 * for the total count. Edits go straight to the repository. A removal trims the local list only
 * once the repository reports success. Items that change elsewhere are re-rendered on their own.
 */
package unnamed;

import com.wellatro.news.favorite.content.Favorite;
import com.wellatro.news.favorite.content.Tag;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Loads the user's favorites (all of them, or those of one tag) page by page into the view, and
 * carries out the edits: tags of one or several items, removal, deleting a tag.
 */
public class FavoritesListPresenter implements FavoritesPresenter {
    /**
     * For example, pages of 30, 30 and 12 set noMore after the third page.
     */
    private static final int PAGE_SIZE = 30;

    private final FavoritesContract repository;
    private final FavoritesView view;
    private final String tagId;
    private boolean editMode;
    private boolean loading;
    private boolean noMore;
    private int generation;
    /** The favorites loaded so far, in list order (passed on to the tag page). */
    public final ArrayList<Favorite> presenter = new ArrayList<>();

    public FavoritesListPresenter(FavoritesContract repository, FavoritesView view, String tagId) {
        this.repository = repository;
        this.view = view;
        this.tagId = tagId;
        // The presenter registers itself with the view during construction, before anything is
        // loaded.
        view.setPresenter(this);
        repository.observeItems(new FavoritesContract.ItemCallback() {
            @Override
            public void onItemChanged(Favorite item) {
                if (FavoritesListPresenter.this.view.isAlive()) {
                    FavoritesListPresenter.this.view.reload(Collections.singletonList(item));
                }
            }
        });
    }

    @Override
    public void start() {
        presenter.clear();
        noMore = false;
        // Bumping the generation makes an answer to the old request get dropped. Without it, the
        // stale page would be appended to the freshly cleared list. loading is cleared afterwards
        // so that load() is not blocked by the abandoned request.
        generation++;
        loading = false;
        load();
    }

    @Override
    public void reload() {
        start();
    }

    /** Back from another screen (lastLeaveTs > 0): the list may have changed there, so it reloads. */
    public void onResumeLoad(long lastLeaveTs) {
        // A lastLeaveTs of 0 means nothing to reload. A request already running is left alone.
        if (lastLeaveTs > 0 && !loading) {
            reload();
        }
    }

    @Override
    public void loadMore(String tag) {
        // Once the end has been reached, the view is told instead of asking for more.
        if (noMore) {
            view.notifyNoMore();
        } else {
            load();
        }
    }

    private void load() {
        if (loading) {
            return;
        }
        loading = true;
        final int requestGeneration = generation;
        view.setLoadingIndicator(true);
        // The offset is the number of items already held; with 60 loaded, the next request starts
        // at 60.
        repository.loadFavorites(presenter.size(), PAGE_SIZE, tagId, new FavoritesContract.LoadCallback() {
            @Override
            public void onLoaded(int error, List<Favorite> favorites) {
                // A stale answer returns without touching loading, because the newer request owns
                // that flag.
                if (requestGeneration != generation) {
                    return;
                }
                // loading is cleared before the liveness check, so a later load can still start
                // even if this answer is discarded.
                loading = false;
                if (!view.isAlive()) {
                    return;
                }
                view.setLoadingIndicator(false);
                // errorDetected is called on success as well, with 0.
                view.errorDetected(error);
                // On failure the loaded list and noMore stay as they were, so loadMore retries
                // from the same offset.
                if (error != 0 || favorites == null) {
                    return;
                }
                // For example, a full page of 30 leaves paging open, while a page of 12 ends it.
                noMore = favorites.size() < PAGE_SIZE;
                presenter.addAll(favorites);
                view.showFavorites(presenter);
                repository.countFavorites(presenter, new FavoritesContract.CountCallback() {
                    @Override
                    public void onCounted(int count) {
                        view.showTotalCount(count);
                    }
                });
            }
        });
    }

    @Override
    public void loadTags() {
        // Sends the loaded favorites with no preselected tags; the tags that arrive open the
        // search page, through the view.
        repository.loadTags(presenter, null, new FavoritesContract.TagCallback() {
            @Override
            public void onTags(int error, List<Tag> tags) {
                if (view.isAlive()) {
                    view.showTags(tags);
                }
            }
        });
    }

    @Override
    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
        view.showBatchEdit(editMode);
    }

    @Override
    public boolean isEditMode() {
        return editMode;
    }

    @Override
    public void updateTags(Favorite item, List<Tag> added, List<Tag> removed) {
        // New tags are a copy of the current ones, minus removed, plus each added tag not already
        // present. For example, [a,b] with added [b,c] and removed [a] gives [b,c]. No callback is
        // passed, so this method does not refresh the view.
        List<Tag> tags = new ArrayList<>();
        if (item.mTagsList != null) {
            tags.addAll(item.mTagsList);
        }
        tags.removeAll(removed);
        for (Tag t : added) {
            if (!tags.contains(t)) {
                tags.add(t);
            }
        }
        repository.updateFavorite(item, removed, tags, null);
    }

    @Override
    public void batchUpdateTags(List<Favorite> items, List<Tag> added) {
        for (Favorite item : items) {
            // In batch mode, tags are only added; none are removed.
            updateTags(item, added, Collections.<Tag>emptyList());
        }
    }

    @Override
    public void removeFavorites(final List<Favorite> items) {
        // Null or empty input returns before edit mode is touched.
        if (items == null || items.isEmpty()) {
            return;
        }
        repository.removeFavorites(items, null, new FavoritesContract.TagCallback() {
            @Override
            public void onTags(int error, List<Tag> tags) {
                if (error != 0 || !view.isAlive()) {
                    return;
                }
                // Removal from the local list relies on Favorite equality.
                presenter.removeAll(items);
                view.showFavorites(presenter);
            }
        });
        // Edit mode ends immediately, before the repository answers and whatever the outcome.
        setEditMode(false);
    }

    @Override
    public void deleteTag(final Tag tag) {
        // An empty item list together with a tag asks the repository to delete that tag.
        repository.removeFavorites(Collections.<Favorite>emptyList(), tag, new FavoritesContract.TagCallback() {
            @Override
            public void onTags(int error, List<Tag> tags) {
                if (error == 0 && view.isAlive()) {
                    view.onTagRemoved(tag);
                }
            }
        });
    }
}

package unnamed;

import com.wellatro.news.favorite.content.Tag;

import java.util.List;

/**
 * The screen that edits a favourite's tags.
 */
public interface TagsEditView {
    void showTags(List<Tag> tags);

    /** clearEnable: no tag is picked any more, so there is nothing to confirm. */
    void onSelectedTagsChange(boolean clearEnable);

    void setPresenter(TagsEditPresenterContract presenter);

    boolean isAlive();
}

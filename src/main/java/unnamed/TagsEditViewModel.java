package unnamed;

import android.content.Context;

import com.wellatro.news.favorite.content.Tag;

import java.util.ArrayList;
import java.util.List;

/**
 * State of the tag editing screen: the tags offered (picked or not), the tag being typed, whether
 * they are loading and whether the user changed anything. refresh() shows the tags again and tells
 * the screen whether any is picked.
 */
public class TagsEditViewModel {
    private final Context context;
    private final TagsEditView view;
    private final List<Tag> tags = new ArrayList<>();
    private String inputTag;
    private boolean loading;
    private boolean tagsChanged;

    public TagsEditViewModel(Context context, TagsEditView view) {
        this.context = context;
        this.view = view;
    }

    public void setTags(List<Tag> tags) {
        this.tags.clear();
        if (tags != null) {
            this.tags.addAll(tags);
        }
    }

    public List<Tag> getTags() {
        return tags;
    }

    public boolean hasTags() {
        return !tags.isEmpty();
    }

    /** True when every tag offered is already picked. */
    public boolean hasNoOptionalTags() {
        for (Tag tag : tags) {
            if (!tag.mSelected) {
                return false;
            }
        }
        return true;
    }

    public void setInputTag(String inputTag) {
        this.inputTag = inputTag;
    }

    public String getInputTag() {
        return inputTag;
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    public boolean isLoading() {
        return loading;
    }

    public void setTagsChanged(boolean changed) {
        tagsChanged = changed;
    }

    public boolean isTagsChanged() {
        return tagsChanged;
    }

    public void refresh() {
        if (!view.isAlive()) {
            return;
        }
        view.showTags(tags);
        boolean anyPicked = false;
        for (Tag tag : tags) {
            anyPicked |= tag.mSelected;
        }
        view.onSelectedTagsChange(!anyPicked);
    }
}

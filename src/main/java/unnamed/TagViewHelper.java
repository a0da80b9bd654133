package unnamed;

import android.widget.TextView;

import com.wellatro.news.favorite.content.Tag;
import com.wellatro.news.favorite.perspectives.addTagsInContent.AddTagsFragment;
import com.wellatro.news.favorite.utils.TagsFlowLayout;

/**
 * Fills the tag editor's flow layout with one tappable label per tag (a tap picks or unpicks the
 * tag), and writes the typed-length counter.
 */
public class TagViewHelper {
    /** Longest tag, in characters. */
    public static final int MAX_LENGTH = 25;

    public static String formatCount(int count) {
        return count + "/" + MAX_LENGTH;
    }

    public static void bindTags(TagsFlowLayout layout, final TagsEditViewModel model, AddTagsFragment fragment) {
        layout.removeAllViews();
        for (final Tag tag : model.getTags()) {
            final TextView label = new TextView(layout.getContext());
            label.setText(tag.mTitle);
            label.setSelected(tag.mSelected);
            label.setPadding(24, 8, 24, 8);
            label.setOnClickListener(v -> {
                tag.mSelected = !tag.mSelected;
                label.setSelected(tag.mSelected);
                model.setTagsChanged(true);
                model.refresh();
            });
            layout.addView(label);
        }
    }
}

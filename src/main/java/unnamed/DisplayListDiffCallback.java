/*
 * Compares two CommentViewItem lists for DiffUtil: an item counts as the same only when it is the
 * same object, and as unchanged when equals holds. The lists are held by reference, not copied.
 */
package unnamed;

import androidx.recyclerview.widget.DiffUtil;

import java.util.List;

public class DisplayListDiffCallback extends DiffUtil.Callback {

    private final List<CommentViewItem> oldItems;
    private final List<CommentViewItem> newItems;

    public DisplayListDiffCallback(List<CommentViewItem> oldItems, List<CommentViewItem> newItems) {
        this.oldItems = oldItems;
        this.newItems = newItems;
    }

    @Override
    public int getOldListSize() {
        return oldItems.size();
    }

    @Override
    public int getNewListSize() {
        return newItems.size();
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        // Compares by identity, so an equal but newly built item counts as one removal plus one
        // insertion.
        return oldItems.get(oldItemPosition) == newItems.get(newItemPosition);
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        return oldItems.get(oldItemPosition).equals(newItems.get(newItemPosition));
    }

    @Override
    public Object getChangePayload(int oldItemPosition, int newItemPosition) {
        // The default returns no payload, so changed rows are rebound in full.
        return super.getChangePayload(oldItemPosition, newItemPosition);
    }
}

/*
 * Abstract RecyclerView adapter base that owns the list of CommentViewItem rows and leaves view
 * creation and binding to subclasses. swapItems replaces the list and reports only the
 * differences, found by DisplayListDiffCallback, as insert, remove, move and change events, while
 * setItems replaces the list and redraws everything.
 */
package unnamed;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListUpdateCallback;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public abstract class DisplayListAdapter extends RecyclerView.Adapter {

    private final static String TAG = DisplayListAdapter.class.getSimpleName();

    private List<CommentViewItem> displayList = new ArrayList<>(30);

    @Override
    public final int getItemCount() {
        return displayList.size();
    }

    @Override
    public final long getItemId(int position) {
        // Uses the item's hashCode as its id, so equal items share an id.
        return getItem(position).hashCode();
    }

    public final CommentViewItem getItem(int position) {
        return displayList.get(position);
    }

    public void swapItems(List<CommentViewItem> itemList) {

        LogUtils.logVerbose(TAG, "swapItems, mDisplayList(" + displayList.size() + "):" + displayList.toString()
                + "\n" + "itemList(" + itemList.size() + "):" + String.valueOf(itemList));


        // The diff must finish before clear, because the callback holds displayList itself; move
        // detection is on.
        DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new DisplayListDiffCallback(displayList, itemList), true);

        displayList.clear();
        // Copies the elements, so later changes to the caller's list do not reach the adapter.
        displayList.addAll(itemList);


        diffResult.dispatchUpdatesTo(new ListUpdateCallback() {
            @Override
            public void onInserted(int position, int count) {
                LogUtils.logVerbose(TAG, "onInserted( position:" + position + ", count:" + count + ")");
                DisplayListAdapter.this.notifyItemRangeInserted(position, count);
            }

            @Override
            public void onRemoved(int position, int count) {
                LogUtils.logVerbose(TAG, "onRemoved( position:" + position + ", count:" + count + ")");
                DisplayListAdapter.this.notifyItemRangeRemoved(position, count);
            }

            @Override
            public void onMoved(int fromPosition, int toPosition) {
                LogUtils.logVerbose(TAG, "onMoved( fromPosition:" + fromPosition + ", toPosition:" + toPosition + ")");
                DisplayListAdapter.this.notifyItemMoved(fromPosition, toPosition);
            }

            @Override
            public void onChanged(int position, int count, Object payload) {
                LogUtils.logVerbose(TAG, "onChanged( position:" + position + ", count:" + count + ", payload:" + payload + ")");
                DisplayListAdapter.this.notifyItemRangeChanged(position, count, payload);
            }
        });
    }

    public void setItems(List<CommentViewItem> itemList) {
        displayList.clear();
        displayList.addAll(itemList);
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        CommentViewItem item = getItem(position);
        // Type 1024 is split by owner, so an owner with ordinal 2 gives 1026; other types pass
        // through unchanged.
        return item.type == 1024 ? item.owner.ordinal() + 1024 : item.type;
    }
}

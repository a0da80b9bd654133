/*
 * Lets the user reorder a list of strings by dragging rows up or down. Each step of the drag swaps
 * two entries of the shared list in place and tells the adapter, so the rows follow. setAdapter
 * and setData must both be called before a drag, with the list that adapter shows.
 */
package unnamed;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Collections;
import java.util.List;

/** Dragging a kept card up or down moves it in the list, and so in the order that is saved. */
public class CardItemTouchCallback extends ItemTouchHelper.Callback {
    private RecyclerView.Adapter<?> adapter;
    private List<String> data;

    public void setAdapter(RecyclerView.Adapter<?> adapter) {
        this.adapter = adapter;
    }

    public void setData(List<String> data) {
        this.data = data;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // Swipe flags are 0, so swiping is off and onSwiped is not invoked.
        return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder from, RecyclerView.ViewHolder to) {
        int fromPosition = from.getAdapterPosition();
        int toPosition = to.getAdapterPosition();
        Collections.swap(data, fromPosition, toPosition);
        adapter.notifyItemMoved(fromPosition, toPosition);
        return true;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
    }
}

/*
 * Row with no views of its own that asks the adapter to fetch the first page when it is bound to a
 * new AmazingCommentBlock.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

public class ItemHolder extends RecyclerView.ViewHolder {
    private NewsItem boundItem;

    public ItemHolder(View v) {
        super(v);
    }

    public void bind(NewsItem item, CommentAdapter adapter) {
        // Rebinding an equal item does nothing, so repeated binds of the same block fetch only
        // once; null keeps the stored item.
        if(item != null && !item.equals(boundItem)) {
            boundItem = item;
            if(boundItem instanceof AmazingCommentBlock) {
                adapter.fetchFirstPage();
            }
        }
    }
}

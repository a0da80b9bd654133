/*
 * Keeps the user rows of a follow list and binds each to a FollowViewHolder. Rows change only
 * through updateList, and binding the last row while more pages exist asks the presenter for the
 * next one.
 */
package unnamed;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.wellatro.news.ui.follow.UserFriend;

import java.util.ArrayList;
import java.util.List;

/**
 * The rows of a follow list.
 */
public class FollowFeedAdapter extends RecyclerView.Adapter<FollowViewHolder> {
    private final FollowFeedPresenter presenter;
    private final List<UserFriend> friends = new ArrayList<>();
    /**
     * Set by each updateList; while false, reaching the last row asks for nothing.
     */
    private boolean hasMore;

    public FollowFeedAdapter(FollowFeedPresenter presenter) {
        this.presenter = presenter;
    }

    /** A refresh replaces the rows; otherwise the new page is added after them. */
    public void updateList(List<UserFriend> list, boolean hasMore, boolean isRefresh) {
        if (isRefresh) {
            friends.clear();
        }
        if (list != null) {
            friends.addAll(list);
        }
        this.hasMore = hasMore;
        // The whole list is redrawn, since rows are cleared or appended without tracking which
        // positions changed.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public FollowViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new FollowViewHolder(parent);
    }

    @Override
    public void onBindViewHolder(@NonNull FollowViewHolder holder, int position) {
        holder.bind(friends.get(position));
        // Reaching the last row asks for the next page.
        if (hasMore && position == friends.size() - 1 && presenter != null) {
            // This can run again each time the last row is rebound, for example when it scrolls
            // back into view, until an update sets hasMore to false.
            presenter.loadMore();
        }
    }

    @Override
    public int getItemCount() {
        return friends.size();
    }
}

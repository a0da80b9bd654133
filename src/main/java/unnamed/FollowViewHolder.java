package unnamed;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.wellatro.news.ui.follow.UserFriend;

/**
 * A row of the follow list: the followed user.
 */
public class FollowViewHolder extends RecyclerView.ViewHolder {
    private final TextView nameView;
    private UserFriend friend;

    public FollowViewHolder(ViewGroup parent) {
        super(new TextView(parent.getContext()));
        nameView = (TextView) itemView;
        int padding = (int) (16 * parent.getResources().getDisplayMetrics().density);
        nameView.setPadding(padding, padding, padding, padding);
        nameView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public void bind(UserFriend friend) {
        this.friend = friend;
        nameView.setText(friend == null ? "" : friend.mUtk);
    }

    /** The row left the screen: it lets go of its user. */
    public void detach() {
        friend = null;
    }
}

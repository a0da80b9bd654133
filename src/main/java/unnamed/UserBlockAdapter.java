/*
 * Lists blocked channels and lets each row toggle between unblocking and re-blocking. The toggle
 * state lives only in the unblocked set, and the block lists themselves are changed through the
 * fragment's deleteBlock and addBlock.
 */
package unnamed;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.wellatro.news.data.Channel;
import com.wellatro.news.ui.settings.block.fragment.BlockContentFragment;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The blocked users: one row per user with a button that unblocks it, and blocks it again when
 * tapped a second time.
 */
public class UserBlockAdapter extends RecyclerView.Adapter<UserBlockAdapter.Holder> {

    private final List<Channel> items;
    private final BlockContentFragment fragment;
    /**
     * Channels unblocked since the adapter was made. Being a HashSet, matching rests on Channel's
     * equals and hashCode.
     */
    private final Set<Channel> unblocked = new HashSet<>();

    public UserBlockAdapter(List<Channel> items, BlockContentFragment fragment) {
        this.items = items;
        this.fragment = fragment;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        LinearLayout row = new LinearLayout(parent.getContext());
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        row.setGravity(Gravity.CENTER_VERTICAL);
        // 15 dp in pixels, for example 30 px at density 2.0.
        int pad = (int) (15 * parent.getResources().getDisplayMetrics().density);
        row.setPadding(pad, pad, pad, pad);
        TextView name = new TextView(parent.getContext());
        // Width 0 with weight 1 lets the name take the free width and pushes the button to the
        // row's end.
        row.addView(name, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        TextView button = new TextView(parent.getContext());
        row.addView(button);
        return new Holder(row, name, button);
    }

    @Override
    public void onBindViewHolder(final Holder holder, int position) {
        final Channel channel = items.get(position);
        holder.name.setText(channel.name);
        // A channel in the set has been unblocked, so its button offers the block label; any other
        // channel gets the unblock label.
        holder.button.setText(unblocked.contains(channel) ? "屏蔽" : "解除屏蔽");
        holder.button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read at click time, since the position bound earlier can be stale after other
                // rows change.
                int pos = holder.getAdapterPosition();
                if (unblocked.remove(channel)) {
                    fragment.addBlock(channel, 0);
                } else {
                    unblocked.add(channel);
                    fragment.deleteBlock(channel, pos);
                }
                // Rebinds the row so the button label follows the new state.
                notifyItemChanged(pos);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView name;
        final TextView button;

        Holder(View itemView, TextView name, TextView button) {
            super(itemView);
            this.name = name;
            this.button = button;
        }
    }
}

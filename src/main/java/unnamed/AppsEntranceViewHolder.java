/*
 * Binds the entrance row's child views, by position, to the four methods of a callback given at
 * construction.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Row of entrances above the followed list: apps, topics, books and my stocks, in that order as
 * the row's children.
 */
public class AppsEntranceViewHolder extends RecyclerView.ViewHolder {

    public interface Callback {
        void onClickApps();

        void onClickTopic();

        void onClickBooks();

        void onClickMyStock();
    }

    public AppsEntranceViewHolder(View itemView, final Callback callback) {
        super(itemView);
        // Without a ViewGroup row or a callback the holder binds nothing, so taps do nothing.
        if (!(itemView instanceof ViewGroup) || callback == null) {
            return;
        }
        ViewGroup row = (ViewGroup) itemView;
        // Action i serves child i, so the order here must match the children's order in the
        // layout.
        Runnable[] actions = {
                new Runnable() {
                    @Override
                    public void run() {
                        callback.onClickApps();
                    }
                },
                new Runnable() {
                    @Override
                    public void run() {
                        callback.onClickTopic();
                    }
                },
                new Runnable() {
                    @Override
                    public void run() {
                        callback.onClickBooks();
                    }
                },
                new Runnable() {
                    @Override
                    public void run() {
                        callback.onClickMyStock();
                    }
                }
        };
        // Stops at whichever runs out first: extra children get no listener, and with fewer
        // children the last actions are never bound. Example: three children bind apps, topics and
        // books only.
        for (int i = 0; i < row.getChildCount() && i < actions.length; i++) {
            // Copied to a final local so the anonymous listener can capture it.
            final Runnable action = actions[i];
            row.getChildAt(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    action.run();
                }
            });
        }
    }
}

/*
 * Keeps its own copy of the history items and builds each row in code: a vertical LinearLayout
 * with an 80dp square cover above a one-line title of the same width. setData swaps the items
 * without notifying the adapter, so whoever calls it after the first bind refreshes the list
 * itself.
 */
package unnamed;

import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.navibar.profile.naviprofile.viewholder.chuilei.NaviProfileChuileiHistoryPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The me page's history card of one kind (audio, TV, films): each played item as its cover and title.
 */
public class HistoryCardAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final List<HistoryItem> items = new ArrayList<>();
    /**
     * The page kind the card was built for, read by callers; the adapter never uses it.
     */
    public final NaviProfileChuileiHistoryPagerAdapter.PageData pageType;

    public HistoryCardAdapter(List<HistoryItem> items, NaviProfileChuileiHistoryPagerAdapter.PageData pageType) {
        this.pageType = pageType;
        setData(items);
    }

    /**
     * The old items are dropped first; null leaves the card empty.
     */
    public void setData(List<HistoryItem> list) {
        items.clear();
        if (list != null) {
            items.addAll(list);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LinearLayout item = new LinearLayout(parent.getContext());
        item.setOrientation(LinearLayout.VERTICAL);
        item.setGravity(Gravity.CENTER_HORIZONTAL);
        // 80dp in pixels, e.g. 80 * 2.0 = 160px on a density-2 screen, used for the cover and as
        // the title's width, so a long title is cut to the cover's width.
        int size = (int) (80 * parent.getResources().getDisplayMetrics().density);
        item.addView(new YdNetworkImageView(parent.getContext()), new LinearLayout.LayoutParams(size, size));
        TextView title = new TextView(parent.getContext());
        title.setMaxLines(1);
        item.addView(title, new LinearLayout.LayoutParams(size, ViewGroup.LayoutParams.WRAP_CONTENT));
        // An anonymous subclass since ViewHolder is abstract; the views are reached through
        // itemView, not fields.
        return new RecyclerView.ViewHolder(item) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        HistoryItem item = items.get(position);
        // Child 0 is the cover and child 1 the title, in the order onCreateViewHolder added them.
        LinearLayout view = (LinearLayout) holder.itemView;
        ((YdNetworkImageView) view.getChildAt(0)).setImageUrl(item.imageUrl, 0, false);
        ((TextView) view.getChildAt(1)).setText(item.title);
    }
}

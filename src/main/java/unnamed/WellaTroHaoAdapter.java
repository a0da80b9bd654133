/*
 * Feeds a RecyclerView with one header row followed by news items copied from a BaseNewsList.
 * Position 0 is always the header: an animated empty-state item when the list is empty, and a
 * plain more item otherwise; both open the same web page and report a click. setData stores the
 * source and calls refreshItems, which copies its list only when it differs. Item taps open the
 * item's link and report an impression, and every access to the copied list is synchronized on the
 * list itself.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.wellatro.news.HipuApplication;
import com.wellatro.news.R;
import com.wellatro.news.ui.content.HipuWebViewActivity;
import com.wellatro.news.ui.yidianhao.WellaTroHaoRecyclerView;

import java.util.ArrayList;

/**
 * Displays the items in 一点号 channel.
 */
public class WellaTroHaoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements
        WellaTroHaoItemHolder.ItemClickListener {
    /**
     * A private copy of the source list, locked on itself for every read and in refreshItems, so a
     * refresh cannot clear it while a row is being counted or bound.
     */
    private ArrayList<NewsItem> items = new ArrayList<>();
    private Context context;
    private LayoutInflater inflater;
    /**
     * Supplies the items and the channel id used in click reports; it is null until setData runs,
     * and refreshItems does nothing while it is null.
     */
    private BaseNewsList dataSource;
    private String channelUrl;

    public WellaTroHaoAdapter(WellaTroHaoRecyclerView listView) {
        this.context = listView.getContext();
        this.inflater = LayoutInflater.from(context);
    }

    public void setData(BaseNewsList data, String channelUrl) {
        this.dataSource = data;
        this.channelUrl = channelUrl;
        refreshItems();
    }

    @Override
    public int getItemCount() {
        synchronized (items) {
            // One extra row for the header, so an empty list still shows a single row.
            return items.size() + 1;
        }
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        // Types 1 and 2 are the two header variants and 3 is a news row; any other type leaves the
        // holder null.
        switch (viewType) {
            case 1: {
                // when no subscription, show empty more item
                View emptyMoreView = inflater.inflate(R.layout.yidianhao_empty_more, parent, false);
                holder = new EmptyMoreViewHolder(emptyMoreView, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        openWellaTroHaoPage();
                        // Reports true for the empty-state header and false for the more header,
                        // so the two clicks can be told apart.
                        reportRefresh(true);
                    }
                });
                break;
            }

            case 2: {
                // the 'more' item in subscription list
                View moreView = inflater.inflate(R.layout.yidianhao_more, parent, false);
                holder = new MoreViewHolder(moreView, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        openWellaTroHaoPage();
                        reportRefresh(false);
                    }
                });
                break;
            }

            case 3: {
                View itemView = inflater.inflate(R.layout.yidianhao_item, parent, false);
                holder = new WellaTroHaoItemHolder(itemView, this);
                break;
            }
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        NewsItem item = null;
        synchronized (items) {
            // Position 0 is the header and has no item; row n maps to index n - 1, so position 3
            // binds the third item.
            if (position != 0) {
                item = items.get(position - 1);
            }
        }

        if (holder instanceof EmptyMoreViewHolder) {

        } else if (holder instanceof MoreViewHolder) {

        } else if (holder instanceof WellaTroHaoItemHolder) {
            if (item != null) {
                WellaTroHaoItemHolder itemHolder = (WellaTroHaoItemHolder) holder;
                // The holder receives the index within items, not the adapter position.
                itemHolder.bind(item, position - 1);
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        int viewType;
        synchronized (items) {
            // With two items, position 0 gives type 2 and positions 1 and 2 give type 3. With no
            // items, the only row is position 0 with type 1; type 0 would need a later position,
            // which getItemCount never offers.
            if (items.size() == 0 && position == 0) {
                viewType = 1;
            } else if (items.size() > 0) {
                if (position == 0) {
                    viewType = 2;
                } else {
                    viewType = 3;
                }
            } else {
                viewType = 0;
            }
        }
        return viewType;
    }

    /**
     * Replaces the copy only when sameItems reports a difference, and returns whether it did;
     * nothing here notifies the RecyclerView, so redrawing is left to the caller.
     */
    public boolean refreshItems() {
        boolean changed = false;
        if (dataSource != null) {
            synchronized (items) {
                ArrayList<NewsItem> newItems = dataSource.getNewsList();
                boolean same = sameItems(newItems, items);
                if (!same) {
                    changed = true;
                    items.clear();
                    items.addAll(newItems);
                }
            }
        }
        return changed;
    }

    private void openWellaTroHaoPage() {
        String url = "http://m.newsportal.example/mp/discover";
        // Overwrites the channel URL given to setData with the page address.
        channelUrl = url;
        HipuWebViewActivity.startPage(context, url,
                "top", "一点号", null, null);
    }

    @Override
    public void onItemClicked(NewsItem item, int position) {
        if (item instanceof WellaTroHaoItem) {
            WellaTroHaoItem wellatroHaoItem = (WellaTroHaoItem) item;
            String link = WellaTroHaoItem.getLink((WellaTroHaoItem) item);
            // Items that are not of the expected type, or that have no link, are ignored and
            // produce no report.
            if (!TextUtils.isEmpty(link)) {
                HipuWebViewActivity.startPage(context, link,
                        "transparent", "", null, null);
                reportItemClick(wellatroHaoItem, position);
            }
        }
    }

    /**
     * Returns true when both lists are empty. Otherwise it needs equal sizes and, at every index,
     * two non-null items with the same itemId. Every element is cast to WellaTroHaoItem.
     */
    private static boolean sameItems(ArrayList<NewsItem> leftItems, ArrayList<NewsItem> rightItems) {
        boolean same = false;
        if (leftItems.size() == 0 && rightItems.size() == 0) {
            same = true;
        } else if (leftItems.size() == rightItems.size()) {
            // For example, ids [1, 2] against [1, 3] stop at index 1 and return false; a null
            // element at any index also returns false.
            for (int i = 0; i < leftItems.size(); i++) {
                WellaTroHaoItem left = (WellaTroHaoItem) leftItems.get(i);
                WellaTroHaoItem right = (WellaTroHaoItem) rightItems.get(i);
                if (left != null && right != null) {
                    if (left.itemId != right.itemId) {
                        return same;
                    }
                } else {
                    return same;
                }
            }
            same = true;
        }
        return same;
    }

    private void reportRefresh(boolean isEmptyYdh) {
        NewsItem item = new NewsItem();
        // The fixed env channel id goes into every report; the channel id is added only when a
        // source is set.
        item.envChannelId = "u25582";
        if (dataSource != null) {
            item.channelId = dataSource.getChannelId();
        }
        item.reportContext = HipuApplication.getInstance().reportContext;
        item.reportScene = HipuApplication.getInstance().reportScene;
        ActionReporter.reportDocAction2(17, 63,
                item, isEmptyYdh ? "1" : "0");
    }

    private void reportItemClick(WellaTroHaoItem wellatroHaoItem, int position) {
        //put channel id value
        ContentValues contentValues = new ContentValues();
        contentValues.put("env_channel_id", "u25582");
        // action_id carries the clicked position as a string.
        contentValues.put("action_id", String.valueOf(position));
        ActionReporter.reportFeedImpression(17, 0, wellatroHaoItem.channel, wellatroHaoItem, null, null, contentValues);
    }
}

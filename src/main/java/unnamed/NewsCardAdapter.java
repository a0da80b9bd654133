/*
 * Turns a BaseNewsList into the flat row list shown in a NewsRecyclerView. reloadItems keeps only
 * DocList entries, puts the shared header marker first when a header view is set, and always ends
 * with the footer marker. Row types come from that list: footer and header markers are matched by
 * identity, DocList entries get the homeboy card, and anything else gets the image card. The list
 * is used as its own lock for most reads and writes. Stable ids let RecyclerView follow rows
 * across rebuilds.
 */
package unnamed;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.wellatro.news.R;
import com.wellatro.news.ui.newslist.NewsRecyclerView;

import java.util.ArrayList;

public class NewsCardAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Set by setData; reloadItems does nothing while it is null.
     */
    private BaseNewsList dataSource;
    /**
     * Never reassigned, only cleared and refilled, so it stays the same lock object for the
     * synchronized blocks.
     */
    private ArrayList<NewsItem> items = new ArrayList<NewsItem>();
    private Context context;
    private LayoutInflater inflater;
    private NewsRecyclerView recyclerView;
    private String channelId;
    private int listType;
    /**
     * When non-null, reloadItems puts the header marker at position 0, and the type-2 holder wraps
     * this same view.
     */
    private View headerView;

    /**
     * The markers are shared static instances told apart by identity; each adapter shows its own
     * footer title.
     */
    public final static NewsItem2 headerMarker = new NewsItem2();

    public final static NewsItem2 footerMarker = new NewsItem2();

    public NewsCardAdapter(NewsRecyclerView v) {
        recyclerView = v;
        context = v.getContext();
        inflater = LayoutInflater.from(context);
        setHasStableIds(true);
    }

    @Override
    public int getItemViewType(int position) {
        // Positions outside the list fall through to type 0, as do items that are neither markers
        // nor DocList, such as ones put in through addItem.
        synchronized (items) {
            if (position >= 0 && position < items.size()) {
                NewsItem item = items.get(position);
                if (item == footerMarker) {
                    return 1;
                } else if (item == headerMarker) {
                    return 2;
                } else if (item instanceof DocList) {
                    return 3;
                }
            }
        }
        return 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup recycleView, int viewType) {
        boolean isNightMode = NightModeSettings.getInstance().isNightMode();
        RecyclerView.ViewHolder holder = null;
        // Night mode is read when a holder is created, so holders made before a mode switch keep
        // their old layout.
        if (viewType == 0) {// /image channel card
            View view;
            if (isNightMode) {
                view = inflater.inflate(R.layout.card_image_cell_night, recycleView, false);
            } else {
                view = inflater.inflate(R.layout.card_image_cell, recycleView, false);
            }
            // Type 0 is the fallback for items that are neither markers nor DocList.
            holder = new StaggeredPictureHolder(view);

        } else if (viewType == 2) {
            // Wraps the shared header view directly, with no inflation.
            holder = new RecyclerView.ViewHolder(headerView) {
            };
        } else if (viewType == 3) {
            View view = inflater.inflate(R.layout.card_homeboy, recycleView, false);
            holder = new HomeboyCardHolder(view);
        } else {
            // Reached for type 1, the footer marker.
            View footerView;
            if (isNightMode) {
                footerView = inflater.inflate(R.layout.card_image_cell_loading_night, recycleView, false);
            } else {
                footerView = inflater.inflate(R.layout.card_image_cell_loading, recycleView, false);
            }
            holder = new RecyclerView.ViewHolder(footerView) {
            };
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        int index = 0;
        NewsItem item = null;
        synchronized (items) {
            // Only the lookup is locked; binding runs outside the lock.
            item = items.get(position);
        }
        LogUtils.logVerbose("onBindViewHolder", "position = " + position);
        if (viewHolder instanceof StaggeredPictureHolder) {
            StaggeredPictureHolder pictureHolder = (StaggeredPictureHolder) viewHolder;
            // The index counts cards, not rows: with a header, position 3 becomes index 2, and a
            // negative result is clamped to 0.
            if (hasHeader()) {
                index = position - 1;
                if (index < 0) {
                    index = 0;
                }
            } else {
                index = position;
            }
            pictureHolder.bind(item, dataSource, index);

        } else if (viewHolder instanceof HomeboyCardHolder) {
            // Uses the same header offset as the image card.
            HomeboyCardHolder homeboyCardHolder = (HomeboyCardHolder) viewHolder;
            if (hasHeader()) {
                index = position - 1;
                if (index < 0) {
                    index = 0;
                }
            } else {
                index = position;
            }
            homeboyCardHolder.bind(item, dataSource, index);
        } else {
            // The footer shows the title set by reloadItems or updateFooter and spans both columns
            // of a staggered grid.
            if (item == footerMarker) {
                headerTextView = (TextView) viewHolder.itemView.findViewById(R.id.textTv);
                headerTextView.setText(footerTitle);
                ViewGroup.LayoutParams layoutParams = viewHolder.itemView.getLayoutParams();
                if (layoutParams instanceof StaggeredGridLayoutManager.LayoutParams) {
                    ((StaggeredGridLayoutManager.LayoutParams) layoutParams).setFullSpan(true);
                }
            } else if (item == headerMarker) {
                // Layout params are only made when the header view has none, so params the caller
                // set are kept; full span stretches it across all columns.
                if (viewHolder.itemView.getLayoutParams() == null) {
                    StaggeredGridLayoutManager.LayoutParams layoutParams = new StaggeredGridLayoutManager.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    layoutParams.setMargins(-12, 0, 12, 0);
                    layoutParams.setFullSpan(true);
                    viewHolder.itemView.setLayoutParams(layoutParams);
                }
            }
        }
    }

    private TextView headerTextView;

    private String footerTitle;

    /**
     * Footer and header get the fixed ids 0 and 1; every other row uses its docId's hash code, so
     * a rebuild that keeps a document keeps its id.
     */
    @Override
    public long getItemId(int position) {
        NewsItem item;
        item = items.get(position);
        if (item == footerMarker) {
            return 0;
        }
        if (item == headerMarker) {
            return 1;
        }
        return item.docId.hashCode();
    }


    @Override
    public int getItemCount() {
        synchronized (items) {
            return items.size();
        }
    }

    /**
     * Rebuilds the rows from the data source under the lock but does not notify; search notifies
     * after calling it.
     */
    public void reloadItems() {
        if (dataSource != null) {
            synchronized (items) {
                items.clear();
                ArrayList<NewsItem> list = dataSource.getNewsList();
                ArrayList<NewsItem> realList = new ArrayList<>();
                // Only DocList entries become rows; every other kind of item in the source list is
                // left out.
                for (int i = 0; i < list.size(); i++) {
                    NewsItem item = list.get(i);
                    if (item instanceof DocList) {
                        realList.add(item);
                    }
                }
                items.addAll(realList);
                if (headerView != null) {
                    // The header is inserted ahead of the copied entries, which shifts each card
                    // down one, matching the position - 1 in onBindViewHolder.
                    items.add(0, headerMarker);
                }

                // reset footer, always add footer at the last,
                if (dataSource.isNoMoreRecords()) {
                    footerTitle = context.getString(R.string.list_load_finished);
                } else {
                    footerTitle = context.getString(R.string.list_loading);
                }
                items.add(footerMarker);
            }
        }
    }

    /**
     * Assumes the last row is the footer, which reloadItems always appends; on an empty list the
     * get at index -1 throws.
     */
    public void updateFooter() {
        synchronized (items) {
            int length = items.size();
            NewsItem item = items.get(length - 1);
            footerTitle = context.getString(R.string.list_load_finished);
            notifyItemChanged(length - 1);
        }
    }

    /**
     * Stores the data source, list type and channel id, then rebuilds the rows without notifying.
     */
    public void setData(BaseNewsList list, int type, String cid, boolean addHeader, boolean addFooter) {
        dataSource = list;
        listType = type;
        channelId = cid;
        reloadItems();
    }

    /**
     * Asks the data source to drop items matching the pattern, then rebuilds and redraws
     * everything; a null source or pattern does nothing.
     */
    public void search(String pattern) {
        if (dataSource != null && pattern != null) {
            dataSource.removeItem(pattern);
            reloadItems();
            notifyDataSetChanged();
        }
    }

    /**
     * Inserts straight into the rows, without the lock or a notify; the next reloadItems discards
     * it.
     */
    public void addItem(int i, NewsItem2 item) {
        items.add(i, item);
    }


    /**
     * Takes effect on the next reloadItems, which decides whether the header marker is added.
     */
    public void setHeaderView(View view) {
        headerView = view;
    }

    public boolean hasHeader() {
        return headerView != null;
    }
}

/*
 * RecyclerView adapter that shows app items with a single row type. Each row is inflated from the
 * horizontal recommended-app layout and bound by an AppRecommendViewHolder, which also gets the
 * context and list host given to the constructor.
 */
package unnamed;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.wellatro.news.R;

import java.util.ArrayList;

public class AppsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    private Context context = null;
    private ArrayList<AppItem> items = new ArrayList<>();
    private NewsListHost host;

    public AppsAdapter(Context ctx, NewsListHost host) {
        context = ctx;
        this.host = host;
    }
    /**
     * When data is non-null the list is replaced by the caller's own list, not copied; for null
     * data the adapter is left empty.
     */
    public void setItems(ArrayList<AppItem> data) {
        this.items = data != null ? data : new ArrayList<>();
    }

    @Override
    public int getItemCount() {
        // With an empty list, including after setItems(null), no rows are shown.
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;

        // viewType is the ordinal returned by getItemViewType, so indexing the cached values array
        // maps it back to the enum.
        ViewType vt = ViewType.types[viewType];

        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        switch (vt) {
            case REGULAR: {
                View footerBox = inflater.inflate(R.layout.app_item_in_recommended_horizontal, parent, false);
                holder = new AppRecommendViewHolder(context, footerBox, host);
                break;
            }

        }

        return holder;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((AppRecommendViewHolder)holder).bind(items.get(position));
    }

    @Override
    public int getItemViewType(int position) {
        // Every position reports REGULAR, so PLACE_HOLDER never reaches onCreateViewHolder.
        return ViewType.REGULAR.ordinal();

    }

    enum ViewType {
        REGULAR,
        PLACE_HOLDER;

        /**
         * Cached once because values() builds a new array on every call.
         */
        public final static ViewType[] types = values();
    }
}

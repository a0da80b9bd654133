/*
 * Shows one row per advertisement card in the adapter's own list. setData replaces the whole list,
 * and each bound row gets a listener that takes that card out of the list and animates its removal
 * when the row asks to leave.
 */
package unnamed;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.wellatro.ad.data.AdvertisementCard;
import com.wellatro.news.ui.navibar.profile.naviprofile.download.DownloadItemLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * The rows of the download manager page, one per recorded ad download; a row that asks to be
 * removed leaves the list.
 */
public class DownloadViewHolderAdapter extends RecyclerView.Adapter<DownloadViewHolder> {
    /**
     * Filled by copying elements in setData, so later changes to the caller's list do not reach
     * the rows.
     */
    private final List<AdvertisementCard> data = new ArrayList<>();

    public void setData(List<AdvertisementCard> list) {
        data.clear();
        data.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public DownloadViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        DownloadItemLayout layout = new DownloadItemLayout(parent.getContext());
        layout.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return new DownloadViewHolder(layout);
    }

    @Override
    public void onBindViewHolder(final DownloadViewHolder holder, int position) {
        final AdvertisementCard card = data.get(position);
        holder.itemLayout.bindAdvertisement(card);
        holder.itemLayout.setAdDownloadLineRemoveListener(new DownloadViewHolder.AdDownloadLineRemoveListener() {
            @Override
            public void onRemoved() {
                // The card is looked up again instead of using the bound position, which goes
                // stale once earlier rows are removed; a card already gone gives -1 and nothing
                // happens, and among equal cards the first is removed.
                int index = data.indexOf(card);
                if (index >= 0) {
                    data.remove(index);
                    notifyItemRemoved(index);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }
}

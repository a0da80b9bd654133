package unnamed;

import androidx.recyclerview.widget.RecyclerView;

import com.wellatro.news.ui.navibar.profile.naviprofile.download.DownloadItemLayout;

/**
 * A row of the download manager page.
 */
public class DownloadViewHolder extends RecyclerView.ViewHolder {

    /** The row asks to leave the list (its app was installed, or the user dropped it). */
    public interface AdDownloadLineRemoveListener {
        void onRemoved();
    }

    public final DownloadItemLayout itemLayout;

    public DownloadViewHolder(DownloadItemLayout itemLayout) {
        super(itemLayout);
        this.itemLayout = itemLayout;
    }
}

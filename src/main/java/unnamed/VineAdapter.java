/*
 * Adapter of the immersive vine list. setData fills the list, getItemViewType picks a row type
 * from each item's class and fields, onCreateViewHolder inflates the matching holder, and
 * onBindViewHolder fills it. Binding also drives the presenter: the loading row asks for more and
 * the empty row's click refreshes. After onDestroy drops the presenter, neither can reach it.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.wellatro.ad.data.AdvertisementCard;
import com.wellatro.ad.thirdad.ThirdAdData;
import com.wellatro.news.R;
import com.wellatro.news.ui.content.video.vine.VineContract;
import com.wellatro.news.ui.newslist.data.VideoLiveCard;

import java.util.ArrayList;
import java.util.List;

/**
 * The immersive video list: video cards, video/image/Tencent ads, and the trailing Integer status
 * the presenters append (2 more to load, 1 no more, 0 loading failed).
 */
public class VineAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Row types only need to stay distinct, as getItemViewType returns them and onCreateViewHolder
     * switches on them.
     */
    private static final int TYPE_VIDEO = 0;
    private static final int TYPE_AD_VIDEO = 1;
    private static final int TYPE_AD_IMAGE = 2;
    private static final int TYPE_AD_TENCENT = 3;
    private static final int TYPE_LOADING = 4;
    private static final int TYPE_END = 5;
    private static final int TYPE_EMPTY = 6;

    private final VineContract.View page;
    private VineContract.Presenter presenter;
    private final List<Object> data = new ArrayList<>();

    public VineAdapter(VineContract.View page, VineContract.Presenter presenter) {
        this.page = page;
        this.presenter = presenter;
    }

    public void setData(List<Object> list) {
        // The items are copied into the adapter's own list, so later changes to the caller's list
        // show only after another setData. A null list empties the adapter.
        data.clear();
        if (list != null) {
            data.addAll(list);
        }
        notifyDataSetChanged();
    }

    public void onDestroy() {
        presenter = null;
        data.clear();
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public int getItemViewType(int position) {
        Object item = data.get(position);
        if (item instanceof AdvertisementCard) {
            AdvertisementCard ad = (AdvertisementCard) item;
            // A Tencent ad takes its own row before the videoUrl check, so it never becomes a
            // video or image ad row.
            if (ThirdAdData.isTencentAd(ad)) {
                return TYPE_AD_TENCENT;
            }
            return ad.videoUrl != null && !ad.videoUrl.isEmpty() ? TYPE_AD_VIDEO : TYPE_AD_IMAGE;
        }
        if (item instanceof Integer) {
            int status = (Integer) item;
            // Status 2 gives the loading row and 0 the empty row; 1 or any other number gives the
            // end row. Every item that is neither an ad nor an Integer gets the video row.
            return status == 2 ? TYPE_LOADING : status == 0 ? TYPE_EMPTY : TYPE_END;
        }
        return TYPE_VIDEO;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        switch (viewType) {
            case TYPE_AD_VIDEO:
                // Video ads use the video row's layout, but with the ad holder class.
                return new VineAdVideoViewHolder(inflater.inflate(R.layout.vine_video_item, parent, false));
            case TYPE_AD_IMAGE:
                return new VineImageAdViewHolder(inflater.inflate(R.layout.vine_image_ad_item, parent, false));
            case TYPE_AD_TENCENT:
                return new VineTencentAdViewHolder(inflater.inflate(R.layout.vine_tencent_ad_item, parent, false));
            case TYPE_LOADING:
                return new VineLoadingViewHolder(inflater.inflate(R.layout.vine_loading_item, parent, false));
            case TYPE_END:
                return new VineEndViewHolder(inflater.inflate(R.layout.vine_end_item, parent, false));
            case TYPE_EMPTY:
                return new VineEmptyViewHolder(inflater.inflate(R.layout.vine_empty_item, parent, false));
            default:
                return new VineVideoViewHolder(inflater.inflate(R.layout.vine_video_item, parent, false), page);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        Object item = data.get(position);
        // A video holder is filled only when the item is a VideoLiveCard. Tencent ad and end rows
        // get nothing here.
        if (holder instanceof VineVideoViewHolder && item instanceof VideoLiveCard) {
            ((VineVideoViewHolder) holder).bind((VideoLiveCard) item);
        } else if (holder instanceof VineAdVideoViewHolder) {
            ((VineAdVideoViewHolder) holder).bind((AdvertisementCard) item);
        } else if (holder instanceof VineImageAdViewHolder) {
            ((VineImageAdViewHolder) holder).bind((AdvertisementCard) item);
        } else if (holder instanceof VineLoadingViewHolder && presenter != null) {
            // This runs on each bind of the loading row, so bringing the row back into view asks
            // for a page again.
            presenter.loadMore();
        } else if (holder instanceof VineEmptyViewHolder) {
            // The presenter is read at click time, so a click after onDestroy does nothing.
            holder.itemView.setOnClickListener(v -> {
                if (presenter != null) {
                    presenter.refresh();
                }
            });
        }
    }
}

/*
 * RecyclerView adapter that shows a copy of the given list and picks a row type per item:
 * VideoLiveCard items get the immersive player holder, Integer items the info holder, anything
 * else the normal holder. Both card holders get the hosting activity as their VideoListener, and
 * the info holder gets the presenter at bind time. Every data change replaces the whole list and
 * triggers a full refresh.
 */
package unnamed;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.wellatro.news.R;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.content.video.VideoImmerseContract;
import com.wellatro.news.ui.content.video.holder.BaseHolderIV;
import com.wellatro.news.ui.content.video.holder.VideoImmerseHolder;
import com.wellatro.news.ui.content.video.holder.VideoImmerseInfoHolder;
import com.wellatro.news.ui.content.video.holder.VideoNormalHolder;
import com.wellatro.news.ui.newslist.data.VideoLiveCard;
import com.wellatro.news.ui.newslist.newstructure.common.adapter.RefreshData;

import java.util.ArrayList;
import java.util.List;

/**
 * The list of the immersive video page: a video card shows in the immersive player row, any other
 * card (an ad, say) in the plain row, the trailing status (an Integer) in the info row that says it.
 */
public class VideoImmerseAdapter extends RecyclerView.Adapter<BaseHolderIV<Card>> {
    private static final int TYPE_VIDEO = 0;
    private static final int TYPE_NORMAL = 1;
    private static final int TYPE_INFO = 2;

    /**
     * Owned copy: setData clears it and copies the caller's list, so later changes to that list
     * are not seen until setData runs again.
     */
    private final List<Object> items = new ArrayList<>();
    private RecyclerView listView;
    private final VideoListener videoListener;
    private final VideoImmerseContract.Presenter presenter;

    public VideoImmerseAdapter(List<Object> items, Activity activity, VideoImmerseContract.Presenter presenter,
                               RefreshData refreshData) {
        // The activity must implement VideoListener, otherwise this cast throws
        // ClassCastException.
        videoListener = (VideoListener) activity;
        this.presenter = presenter;
        setData(items);
    }

    public void setNewsListView(RecyclerView listView) {
        this.listView = listView;
    }

    public void setData(List<Object> data) {
        items.clear();
        // A null list leaves the adapter empty.
        if (data != null) {
            items.addAll(data);
        }
        notifyDataSetChanged();
    }

    /** The presenter's list changed (a card was replaced): shows it again. */
    public void updateData(List<Object> data, Object payload) {
        setData(data);
    }

    public int getNewsCount() {
        return items.size();
    }

    public Object getNewsItem(int position) {
        // Out-of-range positions return null instead of throwing.
        return position >= 0 && position < items.size() ? items.get(position) : null;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Checked in order: a VideoLiveCard is the video row, an Integer the info row, and any
        // other object, card or not, the normal row.
        return items.get(position) instanceof VideoLiveCard ? TYPE_VIDEO : items.get(position) instanceof Integer ? TYPE_INFO : TYPE_NORMAL;
    }

    @Override
    public BaseHolderIV<Card> onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == TYPE_VIDEO) {
            VideoImmerseHolder holder = new VideoImmerseHolder(inflater.inflate(R.layout.video_immerse_item, parent, false));
            holder.setVideoListener(videoListener);
            return holder;
        }
        if (viewType == TYPE_INFO) {
            // The raw cast lets the info holder be returned from this Card-typed adapter; its rows
            // carry Integers, never Cards.
            return (BaseHolderIV) new VideoImmerseInfoHolder(inflater.inflate(R.layout.video_immerse_info_item, parent, false));
        }
        VideoNormalHolder holder = new VideoNormalHolder(inflater.inflate(R.layout.video_immerse_normal_item, parent, false));
        holder.setVideoListener(videoListener);
        return holder;
    }

    @Override
    public void onBindViewHolder(BaseHolderIV<Card> holder, int position) {
        Object item = items.get(position);
        // An Integer item binds its state and position on the info holder, then stops at the Card
        // check below.
        if (item instanceof Integer) {
            VideoImmerseInfoHolder info = (VideoImmerseInfoHolder) (Object) holder;
            info.setPresenter(presenter);
            info.bindState((Integer) item, position);
        }
        if (!(item instanceof Card)) {
            return;
        }
        // Card-specific binding runs before the base holder's onBindViewHolder, which gets null as
        // its second argument.
        if (holder instanceof VideoImmerseHolder) {
            ((VideoImmerseHolder) holder).bindCard((Card) item, position);
        } else if (holder instanceof VideoNormalHolder) {
            ((VideoNormalHolder) holder).bindCard((Card) item, position);
        }
        holder.onBindViewHolder((Card) item, null);
    }
}

/*
 * Feeds a horizontal RecyclerView with album view holders, followed by an optional trailing text
 * page. setData replaces the album list and addFindMoreView turns on the trailing page, and both
 * redraw the whole list. The adapter keeps the last created trailing TextView in a field so that
 * reSetView, onViewAttachedToWindow and the page's click listener can reach it outside the bind
 * cycle.
 */
package com.wellatro.news.ui.newslist.cardWidgets.commontemplate;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.wellatro.news.ui.newslist.cardWidgets.audio.XiMaFMAlbumSinglePicViewHolder;
import com.wellatro.news.ui.newslist.cardWidgets.viewholder.ActionHelperRelatedData;
import com.wellatro.news.ui.newslist.data.XiMaFMAlbumCard;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages of the audio complex card: one album per page, then (once addFindMoreView was called) a
 * "find more" page. Pulled fully into view the find-more page says "release", and is reset by
 * reSetView; tapping it scrolls back to the last album through the ScrollToPositionInterFace.
 */
public class AudioComplexAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Positions below the album count are albums; the single position after them is the trailing
     * page.
     */
    private static final int TYPE_ALBUM = 0;
    private static final int TYPE_FIND_MORE = 1;

    public interface ScrollToPositionInterFace {
        void scrollToPosition(int position);
    }

    private final ActionHelperRelatedData relatedData;
    private final Context context;
    private final List<XiMaFMAlbumCard> albums = new ArrayList<>();
    private boolean hasFindMore;
    private TextView findMoreView;
    private ScrollToPositionInterFace scrollToPositionInterFace;

    public AudioComplexAdapter(ActionHelperRelatedData relatedData, Context context) {
        this.relatedData = relatedData;
        this.context = context;
    }

    public void setData(List<XiMaFMAlbumCard> data) {
        albums.clear();
        if (data != null) {
            albums.addAll(data);
        }
        notifyDataSetChanged();
    }

    public void addFindMoreView(RecyclerView recyclerView) {
        hasFindMore = true;
        notifyDataSetChanged();
    }

    public void setScrollToPositionInterFace(ScrollToPositionInterFace scrollToPositionInterFace) {
        this.scrollToPositionInterFace = scrollToPositionInterFace;
    }

    /** Puts the find-more page back to its "pull for more" text. */
    public void reSetView() {
        if (findMoreView != null) {
            findMoreView.setText("左滑查看更多");
        }
    }

    @Override
    public int getItemCount() {
        // The trailing page counts only when addFindMoreView was called and there is at least one
        // album: 3 albums give a count of 4, and 0 albums give 0 even with the flag set.
        return albums.size() + (hasFindMore && !albums.isEmpty() ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        // With 3 albums, positions 0 to 2 map to TYPE_ALBUM and position 3 maps to TYPE_FIND_MORE.
        return position < albums.size() ? TYPE_ALBUM : TYPE_FIND_MORE;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_ALBUM) {
            return new XiMaFMAlbumSinglePicViewHolder(parent);
        }
        // Each creation of the trailing type overwrites findMoreView, so reSetView and the attach
        // check act on the most recently created view.
        findMoreView = new TextView(context);
        findMoreView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        findMoreView.setGravity(Gravity.CENTER);
        // One em wide, so the text wraps to about one character per line and reads vertically.
        findMoreView.setEms(1);
        // Starts with the resting text; the other text is set only when the view is attached.
        reSetView();
        findMoreView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (scrollToPositionInterFace != null && !albums.isEmpty()) {
                    // Goes back to the last album, just before the trailing page: with 3 albums
                    // this is position 2.
                    scrollToPositionInterFace.scrollToPosition(albums.size() - 1);
                }
            }
        });
        return new RecyclerView.ViewHolder(findMoreView) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Only album holders take data; the trailing page's text is driven by reSetView and
        // onViewAttachedToWindow instead.
        if (holder instanceof XiMaFMAlbumSinglePicViewHolder) {
            ((XiMaFMAlbumSinglePicViewHolder) holder).onBindViewHolder(albums.get(position), relatedData);
        }
    }

    @Override
    public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
        // Compares by identity with the stored view, so only the trailing page switches its text
        // when it is attached.
        if (holder.itemView == findMoreView) {
            findMoreView.setText("松手查看更多");
        }
    }
}

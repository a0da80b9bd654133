/*
 * Shows recommended news items, each as a fixed-width card built in code, with a 16:9 cover and a
 * two-line white title. Tapping a card opens its document through a NewsOpener2 tagged
 * "videoRecommend". setData replaces the whole list and stores the source document and channel ids
 * along with it.
 */
package unnamed;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.wellatro.news.image.YdNetworkImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * Videos recommended after a video ended, in a row: cover and title; a tap opens the video.
 * Remembers which document and channel the list was recommended for.
 */
public class RecommendAdapter extends RecyclerView.Adapter<RecommendAdapter.Holder> {
    private final Context context;
    private final List<NewsItem> items = new ArrayList<>();
    /**
     * One opener, built once with the "videoRecommend" tag, serves every card's tap.
     */
    private final NewsOpener2 opener = new NewsOpener2("videoRecommend");
    private String sourceDocId;
    private String channelId;

    static class Holder extends RecyclerView.ViewHolder {
        final YdNetworkImageView cover;
        final TextView title;

        Holder(LinearLayout view, YdNetworkImageView cover, TextView title) {
            super(view);
            this.cover = cover;
            this.title = title;
        }
    }

    public RecommendAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<NewsItem> list, String sourceDocId, String channelId) {
        // The list is copied into items, so later changes to the caller's list don't show here,
        // and a null list empties the adapter.
        items.clear();
        if (list != null) {
            items.addAll(list);
        }
        this.sourceDocId = sourceDocId;
        this.channelId = channelId;
        notifyDataSetChanged();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        // 120 dp is converted to pixels for the current screen density, for example 360 px at
        // density 3.
        int width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 120,
                context.getResources().getDisplayMetrics());
        LinearLayout item = new LinearLayout(context);
        item.setOrientation(LinearLayout.VERTICAL);
        item.setLayoutParams(new RecyclerView.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT));
        YdNetworkImageView cover = new YdNetworkImageView(context);
        // The cover is 9/16 of the width with integer division, for example 360 * 9 / 16 = 202 px
        // high.
        item.addView(cover, new LinearLayout.LayoutParams(width, width * 9 / 16));
        TextView title = new TextView(context);
        title.setMaxLines(2);
        title.setTextColor(0xffffffff);
        item.addView(title);
        return new Holder(item, cover, title);
    }

    @Override
    public void onBindViewHolder(Holder holder, final int position) {
        final NewsItem news = items.get(position);
        holder.title.setText(news.title);
        holder.cover.setImageUrl(news.imageUrl, 3, true);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the item as a "doc" target by its docId, passing the position captured at
                // bind time as its index.
                opener.open(context, new NavTarget("doc", news.docId, null), position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}

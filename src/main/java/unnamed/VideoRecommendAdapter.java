/*
 * Shows at most five recommended videos in a RecyclerView, each with a thumbnail, title and
 * formatted duration. setData replaces the adapter's own copy of the list and records the channel
 * id used when logging clicks. Tapping a thumbnail opens the video page and sends a click log, so
 * the context must be an Activity.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.wellatro.news.R;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.content.NewsActivity;

import java.util.ArrayList;

public class VideoRecommendAdapter extends RecyclerView.Adapter {

	public static final String TAG = VideoRecommendAdapter.class.getSimpleName();
	private String channelId;
	private String channelName;
	private ArrayList<NewsItem> items;
	private Context context;


	public VideoRecommendAdapter(Context context) {
		this.context = context;

		items = new ArrayList<NewsItem>();
	}

	public void setData(ArrayList<NewsItem> items, String channelId, String channelName) {
		this.channelId = channelId;
		this.channelName = channelName;
		// The incoming list is copied, so later changes to the caller's list do not appear until
		// setData is called again.
		this.items.clear();
		this.items.addAll(items);
		notifyDataSetChanged();
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		LayoutInflater mInflater = LayoutInflater.from(context);
        View view = mInflater.inflate(R.layout.video_recommend_item, parent, false);
		return new VideoViewHolder(view);
	}

	@Override
	public int getItemCount() {
		int count = items.size();
        // Caps the row count: eight items give five rows, and three items give three.
        if (count >= 5) {
			count = 5;
		}
		return count;
	}

	@Override
	public void onBindViewHolder(final RecyclerView.ViewHolder viewholder, int position) {

		NewsItem item = items.get(position);

		// Only ColumnItem entries are bound. Any other item leaves the holder's views as they
		// were.
		if (item instanceof ColumnItem) {
			final ColumnItem video = (ColumnItem) item;

	        VideoViewHolder holder = (VideoViewHolder) viewholder;
			holder.thumbnail.setCustomizedImageSize(390, 270);
			holder.thumbnail.setImageUrl(video.imageUrl, 5, false);

			if (!TextUtils.isEmpty(video.title)) {
				holder.titleView.setText(video.title);
			} else {
				holder.titleView.setText("");
			}
			// Formats seconds as mm:ss under an hour and hh:mm:ss otherwise. For example, 75 gives
			// 01:15, and 3725 gives 62 minutes, shown as 01:02:05. A duration of 0 leaves the text
			// untouched.
			if (video.duration != 0) {
				int duration = video.duration;
				int seconds = duration % 60;
				int minutes = duration / 60;
				if (minutes < 60) {
					holder.durationView.setText(String.format("%02d:%02d", minutes, seconds));
				} else {
					int hours = minutes / 60;
                    minutes = minutes % 60;
					holder.durationView.setText(String.format("%02d:%02d:%02d", hours, minutes, seconds));
				}
			}
            // Without a doc id, the click listener is cleared so a recycled holder cannot open the
            // previous video.
            if (video != null && !TextUtils.isEmpty(item.docId)) {
                holder.thumbnail.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NewsActivity.startNews((Activity)context, video.docId, 0, 0, null,null, null,null, video.impId, NewsItem.PageType.Video, 21);
                              RealtimeLog log = new RealtimeLog(null);
                              log.reportDocClickSrc(channelId, video, -1, "relatedNewsInline", "video_live");
                              log.send();
                    }
                });
            } else {
                holder.thumbnail.setOnClickListener(null);
            }
        }
    }

    public static class VideoViewHolder extends RecyclerView.ViewHolder {
        public YdNetworkImageView thumbnail;
		public TextView durationView;
		public TextView titleView;

		public VideoViewHolder(View itemview) {
			super(itemview);
            thumbnail = (YdNetworkImageView) itemview.findViewById(R.id.large_image);
            thumbnail.setDisposeImageOnDetach(false);
			durationView = (TextView)itemview.findViewById(R.id.video_duration);
			titleView = (TextView)itemview.findViewById(R.id.video_title);
		}
	}
}

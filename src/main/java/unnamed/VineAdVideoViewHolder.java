package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.wellatro.ad.data.AdvertisementCard;
import com.wellatro.news.R;
import com.wellatro.news.data.card.Card;
import com.wellatro.vine.view.VineFloatView;

/** A video ad of the immersive list: cover, title and the layer the player goes into. */
public class VineAdVideoViewHolder extends RecyclerView.ViewHolder {
    public final VineFloatView floatView;
    private final View videoContainer;
    private final ImageView cover;
    private final TextView title;
    private AdvertisementCard card;

    public VineAdVideoViewHolder(View itemView) {
        super(itemView);
        videoContainer = itemView.findViewById(R.id.vine_video_container);
        floatView = itemView.findViewById(R.id.vine_float_view);
        cover = itemView.findViewById(R.id.vine_cover);
        title = itemView.findViewById(R.id.vine_title);
    }

    public void bind(AdvertisementCard card) {
        this.card = card;
        title.setText(card.title);
        Glide.with(cover).load(card.image).into(cover);
        showCover(true);
    }

    public Card getCard() {
        return card;
    }

    public View getVideoContainer() {
        return videoContainer;
    }

    /** The width the player lays out in. */
    public int getVideoCover() {
        return videoContainer.getWidth();
    }

    /** The height the player lays out in. */
    public int getVideoTitle() {
        return videoContainer.getHeight();
    }

    public void showCover(boolean show) {
        cover.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /** The ad video started: its show and play are reported. */
    public void onVideoStarted() {
        if (card != null) {
            AdDownloadHelper.reportShow(card);
            AdDownloadHelper.reportVideoPlay(card, 0L);
        }
    }
}

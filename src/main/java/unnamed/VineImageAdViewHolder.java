/*
 * Binds an image ad of the immersive list to its title and image, shows or hides a cover over it,
 * reports the ad's show once per bind and adds up how long it stays on screen.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.wellatro.ad.data.AdvertisementCard;
import com.wellatro.news.R;

/**
 * An image ad of the immersive list. Its show is reported once, when it first comes into full view;
 * the time it stays on screen is counted between onShown/onResume and onPause.
 */
public class VineImageAdViewHolder extends RecyclerView.ViewHolder {
    private final ImageView image;
    private final TextView title;
    private final View cover;
    private AdvertisementCard card;
    /**
     * Set on the first onShown after bind, so the show report goes out once per bound card.
     */
    private boolean reported;
    /**
     * Start time of the open on-screen interval, 0 when none is open.
     */
    private long shownAt;
    /**
     * Milliseconds on screen summed over intervals since the last bind.
     */
    private long shownTime;

    public VineImageAdViewHolder(View itemView) {
        super(itemView);
        image = itemView.findViewById(R.id.vine_ad_image);
        title = itemView.findViewById(R.id.vine_title);
        cover = itemView.findViewById(R.id.vine_cover);
    }

    public void bind(AdvertisementCard card) {
        this.card = card;
        // Reset so a recycled holder reports and times the new card from scratch; the cover is
        // shown again.
        reported = false;
        shownAt = 0;
        shownTime = 0;
        title.setText(card.title);
        Glide.with(image).load(card.image).into(image);
        showCover(true);
    }

    public void showCover(boolean show) {
        cover.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public void onShown() {
        if (card != null && !reported) {
            reported = true;
            AdDownloadHelper.reportShow(card);
        }
        // Starts timing right after the report; a later call leaves a running interval as it is.
        onResume();
    }

    public void onPause() {
        if (shownAt > 0) {
            // Adds the closed interval: shown at 1000 and paused at 4000 adds 3000; resumed at
            // 5000 and paused at 6000 brings the total to 4000.
            shownTime += System.currentTimeMillis() - shownAt;
            shownAt = 0;
            LogUtils.logVerbose("VineImageAd", "shown " + shownTime + "ms, aid=" + card.getAid());
        }
    }

    public void onResume() {
        // Timing never starts before the show is reported, and an open interval is not restarted.
        if (reported && shownAt == 0) {
            shownAt = System.currentTimeMillis();
        }
    }
}

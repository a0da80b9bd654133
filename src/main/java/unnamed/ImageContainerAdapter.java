package unnamed;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.wellatro.ad.data.AdvertisementCard;
import com.wellatro.news.image.YdNetworkImageView;

/**
 * The row of pictures of a multi-picture ad card (its image urls), each at the size the card gives
 * (or the list's small-image size). A tap on a picture opens what that picture leads to (its entry
 * of the ad's click targets, else the ad's own target); the card keeps its own target for taps
 * elsewhere.
 */
public class ImageContainerAdapter extends RecyclerView.Adapter<ImageContainerAdapter.ImageHolder> {
    private final AdvertisementCard card;
    private final int width;
    private final int height;

    public ImageContainerAdapter(AdvertisementCard card) {
        this(null, card, ImageLoadHelper.getImageSize()[0], ImageLoadHelper.getImageSize()[1]);
    }

    public ImageContainerAdapter(View.OnClickListener cardHolder, AdvertisementCard card, int width, int height) {
        this.card = card;
        this.width = width;
        this.height = height;
    }

    @NonNull
    @Override
    public ImageHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        YdNetworkImageView image = new YdNetworkImageView(parent.getContext());
        image.setLayoutParams(new RecyclerView.LayoutParams(width, height));
        return new ImageHolder(image);
    }

    @Override
    public void onBindViewHolder(@NonNull ImageHolder holder, final int position) {
        ImageLoadHelper.loadImage(holder.image, card.image_urls[position], 3);
        holder.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String clickUrl = card.getClickUrl();
                String deeplinkUrl = card.getDeeplinkUrl();
                try {
                    if (card.multiClickType != null && position < card.multiClickType.size()) {
                        AdvertisementCard.MultiClickTypeEntity target = card.multiClickType.get(position);
                        card.setClickUrl(target.url);
                        card.setDeeplinkUrl(target.deepLinkUrl);
                    }
                    AdDownloadHelper.reportClick(card, true, TimeUtil2.now(), true, null, null);
                    AdClickRouter.create(card).open(v.getContext());
                } finally {
                    card.setClickUrl(clickUrl);
                    card.setDeeplinkUrl(deeplinkUrl);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return card.image_urls == null ? 0 : card.image_urls.length;
    }

    static class ImageHolder extends RecyclerView.ViewHolder {
        final YdNetworkImageView image;

        ImageHolder(YdNetworkImageView image) {
            super(image);
            this.image = image;
        }
    }
}

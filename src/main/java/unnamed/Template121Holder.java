package unnamed;

import android.view.View;

import com.wellatro.news.R;
import com.wellatro.news.image.YdNetworkImageView;

/**
 * Article-page ad of template 121: one large image; a click on the image or the card opens the ad.
 */
public class Template121Holder extends BaseAdHolder {
    private final YdNetworkImageView largeImage;

    public Template121Holder(View view) {
        super(view);
        largeImage = view.findViewById(R.id.large_image);
        if (largeImage != null) {
            largeImage.setOnClickListener(this);
        }
    }

    @Override
    public void loadImages() {
        if (largeImage != null) {
            largeImage.setImageUrl(adCard.getImage(), 3, true);
        }
    }
}

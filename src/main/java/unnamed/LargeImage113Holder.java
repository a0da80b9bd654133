/*
 * Shows one large ad image from the card. The image view sends its clicks to the holder itself,
 * whose onClick comes from BaseAdHolder.
 */
package unnamed;

import android.view.View;

import com.wellatro.news.R;
import com.wellatro.news.image.YdNetworkImageView;

public class LargeImage113Holder extends BaseAdHolder {

    private YdNetworkImageView largeImage;

    public LargeImage113Holder(View view) {
        super(view);

        largeImage = view.findViewById(R.id.large_image);
        largeImage.setOnClickListener(this);

        largeImage.setDisposeImageOnDetach(false);
    }

    @Override
    public void loadImages() {
        largeImage.setImageUrl(adCard.getImage(), 1, true);
    }
}

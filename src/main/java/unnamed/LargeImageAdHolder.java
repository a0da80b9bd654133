/*
 * Shows one large ad image for types 101 and 103 and opens the card's action on click;
 * ActivityAdHolder builds on it.
 */
package unnamed;

import android.view.View;

import com.wellatro.news.R;
import com.wellatro.news.image.YdNetworkImageView;

public class LargeImageAdHolder extends BaseAdHolder {

    private YdNetworkImageView largeImage;

    public LargeImageAdHolder(View view) {
        super(view);

        largeImage = view.findViewById(R.id.large_image);

        largeImage.setDisposeImageOnDetach(false);
    }

    @Override
    public void loadImages() {
        largeImage.setImageUrl(adCard.getImage(), 1, true);
    }

    /**
     * Uses the clicked view's context, so the action opens from whichever screen hosts the list.
     */
    @Override
    public void onClick(View v) {
        getAction(adCard).open(v.getContext());
    }
}

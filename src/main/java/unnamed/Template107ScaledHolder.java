/*
 * Same head-ad layout as Template107Holder, but the height is 44% of the screen width plus the top
 * padding, and it shows one image.
 */
package unnamed;

import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;

import com.wellatro.news.HipuApplication;
import com.wellatro.news.R;
import com.wellatro.news.image.YdNetworkImageView;

public class Template107ScaledHolder extends BaseAdHolder {

    private YdNetworkImageView largeImage;

    public Template107ScaledHolder(View view) {
        super(view);
        clickable = false;

        DisplayMetrics dm = HipuApplication.getInstance().getDisplayMetrics();
        // The sum is truncated once: 1080*0.44=475.2 plus 30 px padding gives 505.2, so the card
        // is 505 px tall.
        int adHeight = (int)(dm.widthPixels * 0.44f + view.getContext().getResources().getDimension(R.dimen.template_107_top_padding));
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, adHeight));
        largeImage = view.findViewById(R.id.large_image);
        largeImage.setOnClickListener(this);

        largeImage.setDisposeImageOnDetach(false);
    }

    @Override
    public void loadImages() {
        largeImage.setImageUrl(adCard.getImage(), 3, true);
    }
}

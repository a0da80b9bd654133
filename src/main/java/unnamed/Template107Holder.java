/*
 * Sizes a head ad card to a third of the screen width plus the top padding dimension and shows one
 * image in it.
 */
package unnamed;

import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;

import com.wellatro.news.HipuApplication;
import com.wellatro.news.R;
import com.wellatro.news.image.YdNetworkImageView;

// Head ad is different. It is not clickable.
public class Template107Holder extends BaseAdHolder {

    private YdNetworkImageView largeImage;

    public Template107Holder(View view) {
        super(view);
        clickable = false;

        DisplayMetrics dm = HipuApplication.getInstance().getDisplayMetrics();
        // Example: on a 1080 px wide screen with 30 px top padding, the card is 360+30=390 px
        // tall, and its width always matches the parent.
        int adHeight = dm.widthPixels / 3 + (int)(view.getContext().getResources().getDimension(R.dimen.template_107_top_padding));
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

package unnamed;

import android.text.TextUtils;
import android.view.View;

import com.wellatro.news.R;
import com.wellatro.news.image.YdNetworkImageView;

public class ThreeImageAdViewHolder extends AdBaseViewHolder {

    /**
     * Fixed at three slots, one per image view in the layout.
     */
    YdNetworkImageView[] newsImages = new YdNetworkImageView[3];

    public ThreeImageAdViewHolder(View view) {
        super(view);
        newsImages[0] = (YdNetworkImageView) view.findViewById(R.id.news_img1);
        newsImages[1] = (YdNetworkImageView) view.findViewById(R.id.news_img2);
        newsImages[2] = (YdNetworkImageView) view.findViewById(R.id.news_img3);

        for (YdNetworkImageView imageView : newsImages) {
            imageView.setDisposeImageOnDetach(false);
        }
    }

    @Override
    public void bindImages() {
        // A null array leaves every image unchanged, and an empty URL skips only its own slot.
        // Slot i comes from imageUrls[i], and entries past the third slot are not shown.
        if (adItem.imageUrls != null) {
            for (int i = 0; i < adItem.imageUrls.length && i < newsImages.length; ++i) {
                String url = adItem.imageUrls[i];
                if (!TextUtils.isEmpty(url)) {
                    newsImages[i].setImageUrl(url, 0, true);
                }
            }
        }
    }
}

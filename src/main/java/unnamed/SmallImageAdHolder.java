/*
 * Shows one small ad image and sizes it to about a third of the screen's shorter side, minus
 * padding and capped by density.
 */
package unnamed;

import android.util.DisplayMetrics;
import android.view.View;
import android.widget.RelativeLayout;

import com.wellatro.news.HipuApplication;
import com.wellatro.news.R;
import com.wellatro.news.image.YdNetworkImageView;

public class SmallImageAdHolder extends BaseAdHolder {

    YdNetworkImageView smallImage;

    public SmallImageAdHolder(View view) {
        super(view);

        smallImage = view.findViewById(R.id.small_image);
        smallImage.setOnClickListener(this);

        smallImage.setDisposeImageOnDetach(false);
    }

    @Override
    public void loadImages() {
        smallImage.setImageUrl(adCard.getImage(), 3, true);
        applyImageSize();
    }

    private void applyImageSize() {
        DisplayMetrics dm = HipuApplication.getInstance().getDisplayMetrics();
        float k = dm.scaledDensity;
        float padding = 6 * k + (int)HipuApplication.getInstance().getApplicationContext().getResources().getDimension(R.dimen.news_list_padding_left) * 2;
        // Example: 1080x1920 screen, scaledDensity 3, list padding 36 px. Padding is 6*3+36*2=90
        // and w=(1080-90)/3=330. The cap of 108*3=324 applies, so h=(int)(324*0.67)=217.
        int w =  (int) (Math.min(dm.widthPixels, dm.heightPixels) - (padding)) / 3;
        // Densities 2.75 and 2.5 use fixed caps of 328 and 332 px instead of 108 per density unit.
        if (k == 2.75) {
            w = Math.min(328,w);
        } else if (k == 2.5) {
            w = Math.min(332,w);
        } else {
            w = Math.min((int) (108 * k),w);
        }
        int h = (int)(w * 0.67f);
        RelativeLayout.LayoutParams p = (RelativeLayout.LayoutParams) smallImage.getLayoutParams();
        p.width = w;
        p.height = h;
        smallImage.setLayoutParams(p);
    }

    @Override
    public void bind(AdCard adCard, String source) {
        super.bind(adCard, source);
    }
}

/*
 * Shows one picture card as a full-width image sized by the card's own aspect ratio, and opens it
 * in the slide viewer when tapped. The content width is the screen width minus twice the list
 * padding. It is computed on the first bind and shared by every instance through a static field.
 * bind uses it to set a fixed height when the card gives a width, or lets the image view measure
 * its own height when the width is zero. A tap also logs a card click.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Point;
import android.os.Build;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.wellatro.news.R;
import com.wellatro.news.image.YdAspectRatioImageView;
import com.wellatro.news.ui.content.SlideViewActivity;

import java.util.ArrayList;

public class ImageCardHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    private static final String TAG = ImageCardHolder.class.getSimpleName();
    /**
     * -1 means not yet computed. After the first bind nothing recomputes it, so a later change in
     * screen width keeps the first value.
     */
    private static int contentWidth = -1;

    private YdAspectRatioImageView imageView;

    private PictureCard item;

    public ImageCardHolder(View view) {
        super(view);

        imageView = (YdAspectRatioImageView) view.findViewById(R.id.imgView);
        imageView.setAnimationDuration(0);
        imageView.setOnClickListener(this);
        imageView.setDisposeImageOnDetach(false);
    }

    public void bind(PictureCard item) {
        if (item == null) {
            return;
        }

        this.item = item;

        if (contentWidth == -1) {
            computeContentWidth(itemView.getContext());
        }

        if (TextUtils.isEmpty(this.item.imageUrl)) {
            imageView.setVisibility(View.GONE);
        } else {
            // A zero width would divide by zero below, so such cards let the view measure its own
            // height.
            if (this.item.width == 0) {
                imageView.setAutoMeasureHeight(true);
            } else {
                // The cast requires the image's parent to be a LinearLayout.
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) imageView.getLayoutParams();
                layoutParams.width = contentWidth;
                // Integer arithmetic, multiplying first: with contentWidth 1000 and an 800x600
                // image the height is 1000*600/800 = 750.
                layoutParams.height = contentWidth * this.item.height / this.item.width;
                imageView.setAutoMeasureHeight(false);
                imageView.setLayoutParams(layoutParams);
            }

            imageView.setVisibility(View.VISIBLE);
            imageView.setImageUrl(this.item.imageUrl, 7, false);
        }
    }

    @Override
    public void onClick(View v) {
        if (item != null) {
            // Before the viewer opens at index 0, the card's image list is replaced with a
            // one-element list holding only its image URL.
            final ArrayList<String> images = new ArrayList<>(1);
            images.add(item.imageUrl);
            item.images = images;
            Context context = itemView.getContext();
            SlideViewActivity.startWithUrl(context, item.imageUrl, item, 0, -1);

            RealtimeLog log = new RealtimeLog(null);
            log.reportCardClick(item.docId, item.channelId, item.impressionId, item.fromId);
        }
    }

    private static void computeContentWidth(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();

        int screenWidth;
        int sdkVersion = android.os.Build.VERSION.SDK_INT;
        // Display.getSize exists from API 13; older devices fall back to getWidth.
        if (sdkVersion >= Build.VERSION_CODES.HONEYCOMB_MR2) {
            Point size = new Point();
            display.getSize(size);
            screenWidth = size.x;
        } else {
            screenWidth = display.getWidth();
        }

        Resources res = context.getResources();
        // getDimension returns pixels as a float and the result is truncated: a 1080 screen with
        // 15.5 padding gives 1080 - 31 = 1049.
        contentWidth = (int) (screenWidth - 2 * res.getDimension(R.dimen.news_list_beauty_padding));
    }
}

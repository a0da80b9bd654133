/*
 * Builds the view for a floating buoy ad from the locally cached copy of the ad's image, and wires
 * image clicks and the close button to a listener. When the cached file is missing or cannot be
 * decoded, getView returns null. An undecodable file is deleted, and a download to the same path
 * is started. GlobalState treats a null view as a failed build and drops the object.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.wellatro.news.R;

import java.io.File;

public class BuoyAdView {

    FrameLayout container;
    ImageView adImage;
    View closeButton;

    Context context = null;
    AdCard ad = null;
    BuoyAdListener listener;


    public BuoyAdView(Context context, AdCard ad, BuoyAdListener listener) {
        this.context = context;
        this.ad = ad;
        this.listener = listener;
        bindViews();
    }

    private void bindViews() {
        // Inflated without a parent; the caller adds it with its own layout params.
        container = (FrameLayout) LayoutInflater.from(this.context).inflate(R.layout.buoy_ad_layout, null);
        adImage = (ImageView) container.findViewById(R.id.ad_image);
        closeButton = container.findViewById(R.id.ad_close);
        String imageUrl = ad.getImage();
        // locally cached copy of the image
        String imageFilePath = StorageUtil.getFilePath(imageUrl, 0);
        File imageFile = new File(imageFilePath);
        boolean imageExists = false;
        try {
            // A SecurityException while checking the file counts as a missing file.
            imageExists = imageFile.exists();
        } catch (SecurityException e) {
            imageExists = false;
        }

        if (imageExists) {
            Bitmap bitmap = BitmapFactory.decodeFile(imageFilePath);
            // Nothing is shown on this build; the download only refills the cache file for a later
            // build.
            if (bitmap == null) {
                try {
                    imageFile.delete();
                    // download image and save to local cache
                    new ImageSaveRequest(imageUrl, new ParsedResponse.ResponseListener<Void>() {
                        @Override
                        public void onResponse(Void object) {
                            onImageLoaded(object);
                        }

                        public void onImageLoaded(Void object) {
                        }
                    }, new ParsedResponse.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            // do nothing
                        }
                    }, imageFilePath);
                } catch (Exception e) {
                }

                container = null;
                return;
            }
            adImage.setImageBitmap(bitmap);
        } else {
            // Without a file no download starts here, and the listeners below are still set on the
            // detached views.
            container = null;
        }

        adImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onAdClick(ad);
                }
            }
        });
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onAdClose(ad);
                }
            }
        });
    }

    /**
     * Null when no image could be shown.
     */
    public View getView() {
        return container;
    }

    public interface BuoyAdListener {
        void onAdClick(AdCard ad);

        void onAdClose(AdCard ad);
    }
}

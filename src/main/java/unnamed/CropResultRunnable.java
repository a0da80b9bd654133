package unnamed;

import android.graphics.Bitmap;

import com.wellatro.news.social.ui.createcircle.CreateCircleActivity;

/** Shows the cropped picture as the circle's and lets the create button follow. */
public class CropResultRunnable implements Runnable {
    private final CreateCircleActivity activity;
    private final Bitmap photo;

    public CropResultRunnable(CreateCircleActivity activity, Bitmap photo) {
        this.activity = activity;
        this.photo = photo;
    }

    @Override
    public void run() {
        CreateCircleActivity.getAvatarView(activity).setImageBitmap(photo);
        CreateCircleActivity.refreshCreateButton(activity);
    }
}

/*
 * Launches a camera capture into a file or a gallery pick, each for a result back to the circle
 * page.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import com.wellatro.news.social.ui.createcircle.CreateCircleActivity;

import java.io.File;

/** The circle's picture: 0 takes a photo (into the page's camera file), 1 picks one from the gallery. */
public class ImagePickListener implements DialogInterface.OnClickListener {
    private final CreateCircleActivity activity;

    public ImagePickListener(CreateCircleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Any choice other than 0 opens the gallery, not only 1.
        if (which == 0) {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // EXTRA_OUTPUT makes the camera write the full photo to this file rather than return a
            // small thumbnail.
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(CreateCircleActivity.getCameraCachePath(activity))));
            // The request code comes back in the page's onActivityResult, which tells the camera
            // result apart from the gallery one (23456).
            activity.startActivityForResult(intent, 34567);
        } else {
            Intent intent = new Intent(Intent.ACTION_PICK);
            intent.setType("image/*");
            activity.startActivityForResult(intent, 23456);
        }
    }
}

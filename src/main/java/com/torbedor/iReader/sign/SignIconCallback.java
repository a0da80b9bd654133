/*
 * Image-loader callback for the sign-in icon of a digest layout. On a response it takes the
 * layout's sign icon view and sets the bitmap only when there is a bitmap and the response's disk
 * file path equals the view's bitmap_str_key tag. Errors are ignored.
 */
package com.torbedor.iReader.sign;

import android.widget.ImageView;

import com.chaozh.iReaderFree.R;
import com.torbedor.iReader.cache.ImageContainer;
import com.torbedor.iReader.cache.ImageListener;
import com.torbedor.iReader.cache.base.ErrorVolley;

/** Shows the loaded sign-in icon, if the view still waits for that picture (its tag). */
public class SignIconCallback implements ImageListener {

    public final DigestLayout layout;

    public SignIconCallback(DigestLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onResponse(ImageContainer response, boolean isImmediate) {
        ImageView view = DigestLayout.getSignIcon(layout);
        // A response whose path differs from the tag belongs to an older request, so it must not
        // overwrite the icon the view now waits for.
        if (view != null && response.getBitmap() != null
                && response.getDiskFilePath().equals(view.getTag(R.id.bitmap_str_key))) {
            view.setImageBitmap(response.getBitmap());
        }
    }

    @Override
    public void onErrorResponse(ErrorVolley error) {
    }
}

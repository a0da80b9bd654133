package unnamed;

import androidx.annotation.DrawableRes;

import com.bumptech.glide.request.RequestOptions;

/** Glide request options under their other name; W sets the placeholder image. */
public class np extends RequestOptions {

    public np W(@DrawableRes int resourceId) {
        placeholder(resourceId);
        return this;
    }
}

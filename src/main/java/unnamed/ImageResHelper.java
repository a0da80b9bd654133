package unnamed;

import android.widget.ImageView;

/**
 * A template image view's picture for the day and the night theme ("name@nameNight", see
 * ResourceValueParser), set on the view for the current theme.
 */
public class ImageResHelper {
    /** A view whose picture is given as day and night values. */
    public interface ImageResListener {
        void setImageResValue(String imageRes);
    }

    private final String imageRes;

    public ImageResHelper(String imageRes) {
        this.imageRes = imageRes;
    }

    public void apply(ImageView view) {
        ResourceValueParser resources = new ResourceValueParser();
        if (resources.canAppliedTo(imageRes)) {
            view.setImageDrawable(resources.apply(imageRes));
        }
    }
}

package unnamed;

import com.wellatro.news.image.YdNetworkImageView;

/**
 * A template image view's placeholder for the day and the night theme ("name@nameNight", see
 * ResourceValueParser), set on the view for the current theme.
 */
public class PlaceHolderResHelper {
    private final String placeHolderRes;

    public PlaceHolderResHelper(String placeHolderRes) {
        this.placeHolderRes = placeHolderRes;
    }

    public void apply(YdNetworkImageView view) {
        ResourceValueParser resources = new ResourceValueParser();
        if (resources.canAppliedTo(placeHolderRes)) {
            view.withPlaceHolderImageDrawable(resources.apply(placeHolderRes));
        }
    }
}

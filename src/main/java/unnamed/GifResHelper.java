package unnamed;

import com.wellatro.news.helper.ImageFormat;
import com.wellatro.news.image.YdNetworkImageView;

/**
 * A template image view's GIF for the day and the night theme ("address@addressNight", or one for
 * both), loaded into the view for the current theme.
 */
public class GifResHelper {
    private final String gifRes;

    public GifResHelper(String gifRes) {
        this.gifRes = gifRes;
    }

    public void apply(YdNetworkImageView view) {
        if (gifRes == null || gifRes.isEmpty()) {
            return;
        }
        view.withImageFormat(ImageFormat.GIF).withImage(ColorResValueParser.forTheme(gifRes)).build();
    }
}

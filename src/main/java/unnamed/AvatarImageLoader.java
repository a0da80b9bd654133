package unnamed;

import com.torbedor.iReader.cache.base.ErrorVolley;
import com.torbedor.iReader.cache.ImageContainer;
import com.torbedor.iReader.cache.ImageListener;
import com.torbedor.iReader.cache.VolleyLoader;
import com.torbedor.iReader.fileDownload.FileDownloadConfig;
import com.torbedor.iReader.ui.view.widget.OnItemClickListener;

/**
 * Sizes (px) of the avatar items in the zoomable image list, and the loading of a user's avatar.
 */
public class AvatarImageLoader {
    public static final int ITEM_PADDING = 20;
    public static final int ITEM_NORMAL_MODE = 60;
    public static final int ITEM_SCALE_MODE = 30;

    /** Loads the avatar at url into the drawable (it keeps its default picture when there is none). */
    public static void load(final OnItemClickListener avatar, String url) {
        if (avatar == null || url == null || url.length() == 0) {
            return;
        }
        VolleyLoader.getInstance().get(url, FileDownloadConfig.getDownloadFullIconPath(url), new ImageListener() {
            @Override
            public void onResponse(ImageContainer response, boolean isImmediate) {
                if (response.mBitmap != null) {
                    avatar.setImage(response.mBitmap);
                }
            }

            @Override
            public void onErrorResponse(ErrorVolley error) {
            }
        });
    }
}

package unnamed;

import com.wellatro.ad.data.AdvertisementCard;

import java.util.List;

/** The tags of one gallery picture, placed in the picture's own size (width x height). */
public class GalleryTagsInfo {
    public final List<AdvertisementCard.ImageTagEntity> tags;
    public final int width;
    public final int height;

    public GalleryTagsInfo(List<AdvertisementCard.ImageTagEntity> tags, int width, int height) {
        this.tags = tags;
        this.width = width;
        this.height = height;
    }
}

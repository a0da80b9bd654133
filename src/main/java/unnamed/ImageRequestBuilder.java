package unnamed;

/**
 * A picture to fetch into the file cache: its address, cache type and who to tell.
 */
public class ImageRequestBuilder {
    public String url;
    public int type;
    public ImageLoadCallback callback;

    public static ImageRequestBuilder getInstance() {
        return new ImageRequestBuilder();
    }

    public ImageRequestBuilder setUrl(String url) {
        this.url = url;
        return this;
    }

    public ImageRequestBuilder setType(int type) {
        this.type = type;
        return this;
    }

    public ImageRequestBuilder setCallback(ImageLoadCallback callback) {
        this.callback = callback;
        return this;
    }

    public ImageRequestBuilder build() {
        return this;
    }
}

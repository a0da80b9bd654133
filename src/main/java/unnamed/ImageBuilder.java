package unnamed;

/**
 * A picture to load: its address and the size suffix to ask the CDN for ("WxH&").
 */
public class ImageBuilder {
    public String url;
    public String size;

    public static ImageBuilder newBuilder() {
        return new ImageBuilder();
    }

    public ImageBuilder url(String url) {
        this.url = url;
        return this;
    }

    public ImageBuilder size(String size) {
        this.size = size;
        return this;
    }

    public ImageBuilder build() {
        return this;
    }
}

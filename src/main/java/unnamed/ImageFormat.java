package unnamed;

/**
 * Image formats the image service can deliver.
 */
public class ImageFormat {

    public enum Type { JPEG, PNG, WEBP, GIF }
}

package unnamed;

public class ImageFormat {
}

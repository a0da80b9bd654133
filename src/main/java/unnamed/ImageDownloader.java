package unnamed;

public class ImageDownloader {
}

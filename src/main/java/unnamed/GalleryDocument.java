package unnamed;

public class GalleryDocument {
}

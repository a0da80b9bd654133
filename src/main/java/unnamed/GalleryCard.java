package unnamed;

public class GalleryCard {
}

package unnamed;

/**
 * A picture gallery document.
 */
public class GalleryDocument extends NewsDocument {
    private static final long serialVersionUID = 1L;
}

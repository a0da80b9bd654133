package unnamed;

/**
 * Share payload of a single picture: shared like an article, with the picture as its image.
 */
public class PhotoShareContent extends ShareInfo2 {

    public PhotoShareContent(PictureCard item) {
        super(item);
    }
}

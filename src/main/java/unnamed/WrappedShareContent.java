package unnamed;

/**
 * Share payload of an audio card: shared like an article, by its title, link and image.
 */
public class WrappedShareContent extends ShareInfo2 {

    public WrappedShareContent(AudioCard item) {
        super(item);
    }
}

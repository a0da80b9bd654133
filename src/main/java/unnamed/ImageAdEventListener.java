package unnamed;

/**
 * Listens to the image ad shown with a video; the video manager hands it to the presenter that
 * plays.
 */
public interface ImageAdEventListener {
}

package unnamed;

/**
 * Posted when the immersive video page is left.
 */
public class ImmerseExitEvent {
}

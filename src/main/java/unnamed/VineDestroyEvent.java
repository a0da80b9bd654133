package unnamed;

/**
 * Posted when the vine (immersive video) page is destroyed, so the players it used can let go.
 */
public class VineDestroyEvent {
}

package unnamed;

/**
 * What a screen hands to its FragmentHost for the floating audio player to play (an audio item's
 * play report).
 */
public interface FragmentListener {
}

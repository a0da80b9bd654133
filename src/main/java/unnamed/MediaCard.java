package unnamed;

/** A Card whose link is a video or audio page: a share sums it up by its link rather than its subject. */
public class MediaCard extends Card {
}

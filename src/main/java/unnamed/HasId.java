package unnamed;

/**
 * Something that has an id (a doc's, for a share request).
 */
public interface HasId {
    String getId();
}

package unnamed;

/**
 * What drives the tag editing screen: start loads the favourite's tags.
 */
public interface TagsEditPresenterContract {
    void start();
}

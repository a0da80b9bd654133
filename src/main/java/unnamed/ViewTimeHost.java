package unnamed;

/**
 * An activity told when a web page it hosts has reported its view time.
 */
public interface ViewTimeHost {
    void onViewTimeReported();
}

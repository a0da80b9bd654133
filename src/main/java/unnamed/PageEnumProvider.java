package unnamed;

/**
 * A page (activity or fragment) that tells its page id for the action reports.
 */
public interface PageEnumProvider {
    int getPageEnumId();

    /** The id of the page shown, which may be a child fragment's. */
    default int getPageEnumIdIncludeFragment() {
        return getPageEnumId();
    }

    default int getValue() {
        return getPageEnumId();
    }
}

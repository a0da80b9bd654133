package unnamed;

/**
 * Asks for a page of user {@code utk}'s profile feed tab {@code type}.
 */
public class ProfileFeedRequest extends BaseRequest {
    public final String utk;
    public final String type;

    public ProfileFeedRequest(String utk, String type) {
        this.utk = utk;
        this.type = type;
    }
}

package unnamed;

/**
 * The share manager as the video pages name it.
 */
public class SocialShareManager {

    public static ShareManager getInstance() {
        return ShareManager.getInstance();
    }
}

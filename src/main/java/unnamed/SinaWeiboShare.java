package unnamed;

/**
 * Posts to Sina Weibo through its SDK. Stand-in: the Weibo SDK is not in the tree, so Weibo counts
 * as not installed and nothing is posted.
 */
public class SinaWeiboShare {

    /** Whether the post went out: never, with no Weibo client. */
    public static boolean share(String text, String summary, String imagePath) {
        return false;
    }
}

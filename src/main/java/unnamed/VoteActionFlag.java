package unnamed;

/**
 * Set when the user voted on a web page, until the plugin has read it.
 */
public class VoteActionFlag {
    public static boolean hasVote;
}

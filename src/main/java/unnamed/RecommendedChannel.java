package unnamed;

/**
 * A channel recommended on a card; opening it goes to its target (type and value).
 */
public class RecommendedChannel extends NavTarget {

    public RecommendedChannel(String type, String value, String extra) {
        super(type, value, extra);
    }
}

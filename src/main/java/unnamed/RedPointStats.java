package unnamed;

/**
 * Reports that the user reached a channel that carried a new-channel red point: the channel, where
 * the point was shown, and the point's value.
 */
public class RedPointStats {

    public static void report(String channelId, String position, int redPoint) {
        new ReportEvent.Builder(801).setChannelId(channelId).setElementName("red_point")
                .setExtra("position", position).setExtra("redpoint", String.valueOf(redPoint)).report();
    }
}

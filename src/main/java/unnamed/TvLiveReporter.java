package unnamed;

/**
 * Reports the start (2101) and end (2102) of a live TV session with where it came from, the
 * channel and how long it was watched.
 */
public class TvLiveReporter {
    public static void report(int eventId, PlayInfo info) {
        ReportEvent.Builder builder = new ReportEvent.Builder(eventId);
        if (info != null) {
            builder.setSource(info.source).setSourceId(info.sourceId).setChannelId(info.channelId)
                    .setChannelName(info.channelName).setDuration(info.playDuration);
        }
        builder.submit();
    }
}

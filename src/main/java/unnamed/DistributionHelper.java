package unnamed;

/**
 * The channel (market) this build was distributed through.
 */
public class DistributionHelper {

    public static String getDistributionChannel() {
        return ReportVersionUtil.getChannelName();
    }
}

package unnamed;

/**
 * What the distribution channel that opened the app (a deep link's distribution_channel) says about it.
 */
public class DistributionConfig {
    /** The channel is one of the Huawei promotion channels. */
    public static boolean isHuaweiChannel;
}

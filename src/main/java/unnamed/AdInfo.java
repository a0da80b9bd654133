package unnamed;

/**
 * An ad as the ad server describes it.
 */
public class AdInfo {

    public String provider;
    public String adId;
}

package unnamed;

/**
 * The data an ad card carries when the ad was served by the TouTiao (Pangle) SDK.
 */
public interface TouTiaoAdData {
}

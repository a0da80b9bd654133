/*
 * Holds lists of native express ads keyed by SDK id string, with both accessors synchronized on
 * the instance.
 */
package com.wellatro.ads;

import java.util.HashMap;
import java.util.List;

public class AllNativeExpressAds {
    public HashMap<String, List<YDNativeExpressAd>> nativeExpressAds = new HashMap<>();

    /**
     * A second add for the same key replaces the earlier list.
     */
    public synchronized void addAdsBySdk(String sdk, List<YDNativeExpressAd> ads) {
        nativeExpressAds.put(sdk, ads);
    }

    public synchronized List<YDNativeExpressAd> getAdsBySdk(int sdk) {
        // keys are stored as strings
        return nativeExpressAds.get(String.valueOf(sdk));
    }
}

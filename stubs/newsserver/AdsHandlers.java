/*
 * Part of the news-server stand-in (see NewsServer): the endpoints of the ads part. Ad services are not rebuilt:
 * the splash-ads call answers with no ad unless the data the test (or user) gives has some, under "splashscreens",
 * and so does a video's ads call, under "video_ads".
 * Feed ads come inside a channel's news list: documents of ctype "advertisement" in the data. The ad reports the
 * app sends are kept in the store.
 */
package newsserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

public class AdsHandlers {

    public static void register(NewsServer server) {
        // SplashAdsRequest: the launch-screen ads as "splashscreens" (SplashAd.fromJson), none unless given
        server.register("ads/get-splash-ads", call -> {
            JsonArray splashscreens = new JsonArray();
            synchronized (call.store) {
                for (JsonObject ad : call.store.collection("splashscreens")) {
                    splashscreens.add(ad.deepCopy());
                }
            }
            return NewsServer.ok("splashscreens", splashscreens);
        });
        // FetchVideoAdTask: the ads of a document's video ("video_ads" of the docid whose "ad_type" is one of
        // ad_types) as "ads", none unless given
        server.register("ad/get-video-ad", call -> {
            java.util.List<String> types = java.util.Arrays.asList(call.param("ad_types", "").split(","));
            JsonArray ads = new JsonArray();
            for (JsonObject ad : call.store.findAll("video_ads", "docid", call.param("docid", ""))) {
                if (ad.has("ad_type") && types.contains(ad.get("ad_type").getAsString())) {
                    ads.add(ad);
                }
            }
            return NewsServer.ok("ads", ads);
        });
        // AdReportRequest (LingxiLogUploadRequest): what happened to an ad ("view", "click", "sign_up"...), kept
        // as sent under "adReports"
        server.register("ads/upload-lingxi-log", call -> {
            call.store.add("adReports", call.bodyJson().getAsJsonObject());
            return NewsServer.ok();
        });
    }
}

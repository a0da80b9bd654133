/*
 * Builds a list of AdCard objects from a fixed set of JSON strings held in fields. getAdSamples
 * passes each string, in field order, to parseAd. parseAd parses the string with org.json,
 * converts it with AdCard.fromJson and appends any non-null result to the shared ads list, which
 * getAdSamples then returns.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class AdSampleData {

    /**
     * Results accumulate here across calls and nothing clears the list. Calling getAdSamples again
     * appends the same cards a second time, and the caller receives this same list object rather
     * than a copy.
     */
    List<AdCard> ads = new ArrayList<>();

    /**
     * A complete ad object with template 101. Only the template and the title text differ from
     * sampleJson103, so both cards share the same id, image, landing page and monitor URL lists.
     */
    String sampleJson101 = "{\n" +
            "    \"actionUrl\": \"\",\n" +
            "    \"allDownloadNum\": 0,\n" +
            "    \"appId\": 0,\n" +
            "    \"appRatingScore\": 0,\n" +
            "    \"clickMonitorUrls\": [\n" +
            "        \"http://e.cn.miaozhen.com/r/k=2008873&p=6vJR8&dx=0\",\n" +
            "        \"http://c.admaster.com.cn/c/a 50231,b645680,c2244,i0,m101,h\"\n" +
            "    ],\n" +
            "    \"dspname\": \"\",\n" +
            "    \"duration\": 0,\n" +
            "    \"endDate\": \"\",\n" +
            "    \"ex\": \"gmMDyoL9cdE=\",\n" +
            "    \"iconUrl\": \"\",\n" +
            "    \"id\": 1014,\n" +
            "    \"imgUrl\": \"http://file.market.shop.example/thumbnail/jpeg/w0q70/AdCenter/0264a350be3624d0d05798c89860d8c692203fb35\",\n" +
            "    \"interval\": 0,\n" +
            "    \"landingPageUrl\": \"http://www.shop.example\",\n" +
            "    \"max\": 0,\n" +
            "    \"multiImgUrls\": [],\n" +
            "    \"packageName\": \"\",\n" +
            "    \"position\": 0,\n" +
            "    \"screenId\": 0,\n" +
            "    \"source\": \"花千骨\",\n" +
            "    \"startAppStore\": 0,\n" +
            "    \"startDate\": \"\",\n" +
            "    \"summary\": \"这是is summary\",\n" +
            "    \"template\": 101,\n" +
            "    \"title\": \"title:[101], type=展示类, pos=0, 花千骨，人生赢家啊啊啊啊\",\n" +
            "    \"videoUrl\": \"\",\n" +
            "    \"viewMonitorUrls\": [\n" +
            "        \"http://g.cn.miaozhen.com/x/k=2008873&p=6vJR8&dx=0\",\n" +
            "        \"http://v.admaster.com.cn/i/a50231,b645680,c2244,i0,m202,h\"\n" +
            "    ]\n" +
            "}";

    /**
     * Same content as sampleJson101 except for template 103 and its title, so the list can hold
     * one card for each template.
     */
    String sampleJson103 = "{\n" +
            "    \"actionUrl\": \"\",\n" +
            "    \"allDownloadNum\": 0,\n" +
            "    \"appId\": 0,\n" +
            "    \"appRatingScore\": 0,\n" +
            "    \"clickMonitorUrls\": [\n" +
            "        \"http://e.cn.miaozhen.com/r/k=2008873&p=6vJR8&dx=0\",\n" +
            "        \"http://c.admaster.com.cn/c/a 50231,b645680,c2244,i0,m101,h\"\n" +
            "    ],\n" +
            "    \"dspname\": \"\",\n" +
            "    \"duration\": 0,\n" +
            "    \"endDate\": \"\",\n" +
            "    \"ex\": \"gmMDyoL9cdE=\",\n" +
            "    \"iconUrl\": \"\",\n" +
            "    \"id\": 1014,\n" +
            "    \"imgUrl\": \"http://file.market.shop.example/thumbnail/jpeg/w0q70/AdCenter/0264a350be3624d0d05798c89860d8c692203fb35\",\n" +
            "    \"interval\": 0,\n" +
            "    \"landingPageUrl\": \"http://www.shop.example\",\n" +
            "    \"max\": 0,\n" +
            "    \"multiImgUrls\": [],\n" +
            "    \"packageName\": \"\",\n" +
            "    \"position\": 0,\n" +
            "    \"screenId\": 0,\n" +
            "    \"source\": \"花千骨\",\n" +
            "    \"startAppStore\": 0,\n" +
            "    \"startDate\": \"\",\n" +
            "    \"summary\": \"这是is summary\",\n" +
            "    \"template\": 103,\n" +
            "    \"title\": \"title:[103], type=展示类, pos=0, 花千骨，人生赢家啊啊啊啊\",\n" +
            "    \"videoUrl\": \"\",\n" +
            "    \"viewMonitorUrls\": [\n" +
            "        \"http://g.cn.miaozhen.com/x/k=2008873&p=6vJR8&dx=0\",\n" +
            "        \"http://v.admaster.com.cn/i/a50231,b645680,c2244,i0,m202,h\"\n" +
            "    ]\n" +
            "}";

    /**
     * These strings go through parseAd like the samples. Any string that the JSONObject
     * constructor rejects, or that AdCard.fromJson turns into null, adds nothing to ads.
     */
    String emptyJsonD = "";
    String emptyJsonE = "";
    String emptyJsonF = "";
    String emptyJsonG = "";
    String emptyJsonH = "";

    /**
     * Parses in declaration order, so the ads list keeps that order for the entries that survive
     * parsing.
     */
    public List<AdCard> getAdSamples() {
        parseAd(sampleJson101);
        parseAd(sampleJson103);
        parseAd(emptyJsonD);
        parseAd(emptyJsonE);
        parseAd(emptyJsonF);
        parseAd(emptyJsonG);
        parseAd(emptyJsonH);

        return ads;
    }

    void parseAd(String json) {
        try {
            // A JSONException thrown while parsing lands in the catch below, so one bad string
            // does not stop the strings after it.
            AdCard ad = AdCard.fromJson(new JSONObject(json));
            // Null results from fromJson are dropped rather than added.
            if (ad != null) {
                ads.add(ad);
            }
        } catch (JSONException e) {
            // The failure is only printed, not rethrown, so getAdSamples returns normally with
            // fewer cards.
            e.printStackTrace();
        }
    }

}

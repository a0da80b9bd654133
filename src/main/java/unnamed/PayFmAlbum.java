package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * A paid audio album as its detail page shows it: header (title, cover, price in yuan, period in
 * days, score times ten, whether it still needs paying), the texts of its detail tab, its
 * programmes and the tabs of the page.
 */
public class PayFmAlbum {
    public String rid;
    public String cpNumber;
    public String title;
    public String imageUrl;
    public String price;
    public int period;
    public int score;
    public boolean needPay;
    public String desc;
    public String recommendedReason;
    public String presenter;
    public String purchaseNote;
    public String reward;
    public String suitable;
    public List<Programme> programmes = new ArrayList<>();
    public List<Page> pages;

    public static PayFmAlbum fromJson(JSONObject json) {
        if (json == null) {
            return null;
        }
        PayFmAlbum album = new PayFmAlbum();
        album.rid = json.optString("rid");
        album.cpNumber = json.optString("cp_number");
        album.title = json.optString("title");
        album.imageUrl = json.optString("image");
        album.price = json.optString("price");
        album.period = json.optInt("period");
        album.score = json.optInt("score");
        album.needPay = json.optBoolean("need_pay", true);
        album.desc = json.optString("desc");
        album.recommendedReason = json.optString("recommended_reason");
        album.presenter = json.optString("presenter");
        album.purchaseNote = json.optString("purchase_note");
        album.reward = json.optString("reward");
        album.suitable = json.optString("suitable");
        JSONArray programmes = json.optJSONArray("programmes");
        for (int i = 0; programmes != null && i < programmes.length(); i++) {
            JSONObject item = programmes.optJSONObject(i);
            if (item != null) {
                Programme programme = new Programme();
                programme.title = item.optString("title");
                programme.duration = item.optInt("duration");
                album.programmes.add(programme);
            }
        }
        JSONArray pages = json.optJSONArray("pages");
        if (pages != null) {
            album.pages = new ArrayList<>();
            for (int i = 0; i < pages.length(); i++) {
                Page page = new Page();
                page.title = pages.optString(i);
                album.pages.add(page);
            }
        }
        return album;
    }

    /** A tab of the detail page. */
    public static class Page {
        public String title;
    }

    /** One programme of the album; its duration in seconds. */
    public static class Programme {
        public String title;
        public int duration;
    }
}

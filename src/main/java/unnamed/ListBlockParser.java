package unnamed;

import org.json.JSONObject;

/**
 * Reads the parts that every list block may carry beside its items: the "more" link (nav_info:
 * name, url, link).
 */
public class ListBlockParser {

    public static void parse(ItemListBlock<?> block, JSONObject json) {
        if (block == null || json == null) {
            return;
        }
        JSONObject nav = json.optJSONObject("nav_info");
        // ChannelCard2 reads navInfo right after this call, so the block always gets one.
        block.navInfo = new ItemListBlock.NavInfo();
        if (nav != null) {
            block.navInfo.name = nav.optString("name");
            block.navInfo.url = nav.optString("url");
            block.navInfo.link = nav.optString("link");
        }
    }
}

package unnamed;

import org.json.JSONObject;

/**
 * One row of the Olympic medal table: the country's rank, name and flag image, and its gold, silver,
 * bronze (copper) and total medal counts.
 */
public class MedalItem {
    public int rank;
    public String country;
    public String countryCode;
    public String flag;
    public int gold;
    public int silver;
    public int copper;
    public int bronze;
    public int total;

    public static MedalItem fromJson(JSONObject json) {
        MedalItem item = new MedalItem();
        if (json == null) {
            return item;
        }
        item.rank = json.optInt("rank");
        item.country = json.optString("country");
        item.countryCode = json.optString("country_code");
        item.flag = json.optString("flag");
        item.gold = json.optInt("gold");
        item.silver = json.optInt("silver");
        item.copper = json.optInt("copper");
        item.bronze = json.optInt("bronze", item.copper);
        item.total = json.optInt("total");
        return item;
    }
}

package unnamed;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * One comic rank list on the board; the board shows one tab per item.
 */
public class ComicRankItem implements Serializable {

    private static final long serialVersionUID = 1L;

    public String id;
    public String name;
    public String key;
    public String type;

    /**
     * A missing key leaves its string as "" through optString; null input gives an empty item.
     */
    public static ComicRankItem fromJson(JSONObject jsonObj) {
        ComicRankItem item = new ComicRankItem();
        if (jsonObj == null) {
            return item;
        }
        item.id = jsonObj.optString("id");
        item.name = jsonObj.optString("name");
        item.key = jsonObj.optString("key");
        item.type = jsonObj.optString("type");
        return item;
    }
}

package unnamed;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * An interest circle: its members share documents and links in it as posts (Feed). Two circles are
 * the same circle when their ids are.
 */
public class Circle implements Serializable {
    public String id;
    public String name;
    public String description;
    public String imageUrl;
    /** The user id of who made the circle. */
    public String creatorId;
    /** When the user joined; null while the user is not a member. */
    public String joinInfo;
    public int memberCount;
    public int feedCount;

    public static Circle fromJson(JSONObject jo) {
        if (jo == null || jo.optString("id", null) == null) {
            return null;
        }
        Circle circle = new Circle();
        circle.id = jo.optString("id");
        circle.name = jo.optString("name");
        circle.description = jo.optString("description");
        circle.imageUrl = jo.optString("image");
        circle.creatorId = jo.optString("creator", null);
        circle.joinInfo = jo.optString("join_info", null);
        circle.memberCount = jo.optInt("member_count");
        circle.feedCount = jo.optInt("feed_count");
        return circle;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Circle && id != null && id.equals(((Circle) o).id);
    }

    @Override
    public int hashCode() {
        return id == null ? 0 : id.hashCode();
    }
}

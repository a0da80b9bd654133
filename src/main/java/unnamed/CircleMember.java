package unnamed;

import java.io.Serializable;

import org.json.JSONObject;

/** A member of a circle: who they are and their avatar. */
public class CircleMember implements Serializable {
    public String id;
    public String name;
    public String avatarUrl;

    public static CircleMember fromJson(JSONObject jo) {
        CircleMember member = new CircleMember();
        member.id = jo.optString("userid");
        member.name = jo.optString("nickname");
        member.avatarUrl = jo.optString("avatar");
        return member;
    }
}

package unnamed;

import com.wellatro.news.tvlive.Epg.EpgEntity;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A live TV channel: its id and name, its type (1: it has a programme guide), the programme on now
 * (currentEpg), the one the live picture shows (liveEpg) and its guide.
 */
public class TvChannel implements Serializable {
    public int id;
    public String name;
    public int type;
    public EpgEntity currentEpg;
    public EpgEntity liveEpg = new EpgEntity();
    public ArrayList<EpgEntity> epgs = new ArrayList<>();

    public static TvChannel fromJson(JSONObject json) {
        if (json == null) {
            return null;
        }
        TvChannel channel = new TvChannel();
        channel.id = json.optInt("id");
        channel.name = json.optString("name");
        channel.type = json.optInt("type");
        JSONArray epgs = json.optJSONArray("epgs");
        for (int i = 0; epgs != null && i < epgs.length(); i++) {
            EpgEntity epg = EpgEntity.fromJson(epgs.optJSONObject(i));
            if (epg != null) {
                channel.epgs.add(epg);
            }
        }
        channel.currentEpg = EpgEntity.fromJson(json.optJSONObject("current_epg"));
        if (channel.currentEpg != null) {
            channel.liveEpg = EpgEntity.fromJson(json.optJSONObject("current_epg"));
        }
        return channel;
    }

    @Override
    public String toString() {
        return "TvChannel{id=" + id + ", name=" + name + ", type=" + type + "}";
    }
}

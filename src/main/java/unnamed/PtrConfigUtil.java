/*
 * Reads every stored PTR config from the DAO and keeps those whose time window contains the
 * current time and that target the given channel fromId, either as their single fromId or within
 * their list of fromIds.
 */
package unnamed;

import android.text.TextUtils;

import com.wellatro.ad.data.PTRConfig;
import com.wellatro.ad.data.PTRConfigDao;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The stored pull-to-refresh ad configs that apply to a channel now.
 */
public class PtrConfigUtil {

    /** Configs in their time window whose channel list ("[a,b]", or the single fromId) holds the channel. */
    public static List<PTRConfig> getPtrConfigs(String channelFromId) {
        List<PTRConfig> result = new ArrayList<>();
        PTRConfigDao dao = DaoProvider.getPTRConfigDao();
        // With no DAO or no channel the result is an empty list, never null.
        if (dao == null || TextUtils.isEmpty(channelFromId)) {
            return result;
        }
        long now = System.currentTimeMillis();
        for (PTRConfig config : dao.loadAll()) {
            // Both ends of the window are inclusive: a config whose startTime equals now still
            // counts.
            if (now < config.getStartTime() || now > config.getExpireTime()) {
                continue;
            }
            if (TextUtils.equals(channelFromId, config.getFromId()) || fromIds(config).contains(channelFromId)) {
                result.add(config);
            }
        }
        return result;
    }

    private static List<String> fromIds(PTRConfig config) {
        if (config.fromIds != null) {
            return config.fromIds;
        }
        String str = config.fromIdStr;
        if (TextUtils.isEmpty(str)) {
            return new ArrayList<>();
        }
        // "[a,b]" becomes "a,b" and then [a, b]; any spaces around the items are kept as part of
        // them.
        str = str.replace("[", "").replace("]", "");
        return Arrays.asList(str.split(","));
    }
}

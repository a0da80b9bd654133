package unnamed;

import android.text.TextUtils;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The skins on offer, in the order the skin page shows them; the default skin has the empty id.
 */
public final class SkinTypeHelper {

    private static final List<SkinType> SKIN_TYPES = Collections.unmodifiableList(Arrays.asList(
            new SkinType("", "默认", 0xFFF0413C),
            new SkinType("blue", "蓝色", 0xFF3B7CF0),
            new SkinType("black", "黑色", 0xFF222222)));

    private SkinTypeHelper() {
    }

    public static List<SkinType> getSkinTypes() {
        return SKIN_TYPES;
    }

    /** Position of the skin with this id; an unknown id gives the default skin's 0. */
    public static int getPosition(String skinTypeId) {
        for (int i = 0; i < SKIN_TYPES.size(); i++) {
            if (TextUtils.equals(SKIN_TYPES.get(i).getId(), skinTypeId == null ? "" : skinTypeId)) {
                return i;
            }
        }
        return 0;
    }

    public static SkinType getSkinType(String skinTypeId) {
        return SKIN_TYPES.get(getPosition(skinTypeId));
    }

    public static SkinType fromSkin(String skin) {
        return getSkinType(skin);
    }

    /** Out-of-range positions give the default skin's id. */
    public static String getSkinTypeIdByPosition(int position) {
        return position >= 0 && position < SKIN_TYPES.size() ? SKIN_TYPES.get(position).getId() : "";
    }
}

package unnamed;

import android.text.TextUtils;

/**
 * A channel shown in (or picked from) a category list, for exposure reports: the channel id, and
 * the category and sub category it was shown under. Equal when all three are.
 */
public class ExposeItem {
    public final String id;
    public final String type;
    public final String extra;

    public ExposeItem(String id, String type, String extra) {
        this.id = id;
        this.type = type;
        this.extra = extra;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof ExposeItem)) {
            return false;
        }
        ExposeItem other = (ExposeItem) o;
        return TextUtils.equals(id, other.id) && TextUtils.equals(type, other.type)
                && TextUtils.equals(extra, other.extra);
    }

    @Override
    public int hashCode() {
        return (id == null ? 0 : id.hashCode()) * 31 + (type == null ? 0 : type.hashCode());
    }
}

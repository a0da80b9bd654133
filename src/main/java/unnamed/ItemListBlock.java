package unnamed;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * A news item that carries a list of sub-items (channels, matches, audio cards...).
 */
public class ItemListBlock<T> extends NewsItem {
    private static final long serialVersionUID = 1L;

    public ArrayList<T> items;
    /** The "more" link of the block (name, url or link); null when it has none. */
    public NavInfo navInfo;

    public static class NavInfo implements java.io.Serializable {
        public String name;
        public String url;
        public String link;
    }

    /** Fills the common item fields of a block; the items are parsed by the subclass. */
    public static void parseBlockFields(ItemListBlock<?> block, JSONObject json) {
        parseCommon(block, json);
    }

    public ArrayList<T> getItems() {
        return items;
    }

    public int getCount() {
        return items == null ? 0 : items.size();
    }
}

package unnamed;

/**
 * The navigation entries a push news page offers under its article.
 */
public class PushNavigationInfo {

    /** One entry: its name, its action type (e.g. "channel") and the action's JSON data. */
    public static class Item {
        public String name;
        public String type;
        public String data;
    }
}

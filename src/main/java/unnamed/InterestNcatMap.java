package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * The news categories (ncat classes) behind each interest of the interest pages.
 */
public class InterestNcatMap {
    private static final String[] INTERESTS = {"娱乐", "生活", "情感", "要闻", "影视综", "人文", "科普", "财经", "体育"};
    private static Map<String, String[]> map;

    public static synchronized Map<String, String[]> getInterestNcatMap() {
        if (map == null) {
            map = new HashMap<>();
            for (String interest : INTERESTS) {
                map.put(interest, new String[]{interest});
            }
        }
        return map;
    }
}

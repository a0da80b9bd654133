package unnamed;

import java.util.ArrayList;

/**
 * Epidemic information shown with a pushed document: the navigation entries to show, the bucket
 * data handed to the page (JSON text), and in extraInfo an action to offer with its data.
 */
public class EpidemicInfo {
    public ArrayList<NavigationConfig.Item> navConfigs;
    public String bucketData;
    public ExtraInfo extraInfo;

    public static class ExtraInfo {
        public String action;
        public String data;
    }
}

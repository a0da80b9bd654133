package unnamed;

import java.io.Serializable;

/**
 * One recommended app: its pictures and texts, the package whose home page a tap opens, and the
 * log fields of its clicks.
 */
public class AppRecommendItem implements Serializable {
    private static final long serialVersionUID = 1L;

    public String name;
    public String status;
    public String description;
    public String imageUrl;
    public String iconUrl;
    public String packageName;
    public String appSource;
    public String docId;
    public String impId;
    public String extraInfo;
}

package unnamed;

import org.json.JSONObject;

/**
 * How a push news list page heads its list: with an image, or with a title and the push's time
 * or date (day and date shown apart).
 */
public class PushType {
    public static final String IMAGE = "image";
    public static final String TITLE = "title";
    public static final String TIME = "time";
    public static final String DATE = "date";

    private final String type;
    private final String imageUrl;
    private final String title;
    private final String day;
    private final String date;

    public PushType(String type, String imageUrl, String title, String day, String date) {
        this.type = type;
        this.imageUrl = imageUrl;
        this.title = title;
        this.day = day;
        this.date = date;
    }

    /** Reads the header from the list reply's "header" object; null when there is none. */
    public static PushType fromJSON(JSONObject json) {
        if (json == null) {
            return null;
        }
        return new PushType(json.optString("type", IMAGE), json.optString("image"),
                json.optString("title"), json.optString("day"), json.optString("date"));
    }

    public boolean isImageHeader() {
        return IMAGE.equals(type);
    }

    public boolean isTitleHeader() {
        return TITLE.equals(type);
    }

    public boolean isTimeHeader() {
        return TIME.equals(type);
    }

    public boolean isDateHeader() {
        return DATE.equals(type);
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getDay() {
        return day;
    }

    public String getDate() {
        return date;
    }
}

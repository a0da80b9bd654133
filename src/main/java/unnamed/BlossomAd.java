package unnamed;

import android.text.TextUtils;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Date;

import org.json.JSONObject;

/**
 * A "blossom" ad: petals (its images) that fly over the list when the user searches or reads a
 * keyword. It is an ad card with its keyword, petal images (a JSON array), whether the petals
 * rotate, their size mode, the JSON it came from (data), when it runs and when it was last shown.
 * Stored by unnamed.BlosoomConfigDao.
 */
public class BlossomAd extends AdCard {
    private String keyword;
    private String blossomImages;
    private int rotate;
    private int sizeMode;
    private String data;
    private long showTime;
    private long startTime;
    private long endTime;

    public static BlossomAd fromJson(JSONObject json) {
        AdCard card = AdCard.fromJson(json);
        if (card == null) {
            return null;
        }
        BlossomAd ad = new BlossomAd();
        try {
            for (Class<?> c = AdCard.class; c != Object.class; c = c.getSuperclass()) {
                for (Field f : c.getDeclaredFields()) {
                    if (!Modifier.isStatic(f.getModifiers())) {
                        f.setAccessible(true);
                        f.set(ad, f.get(card));
                    }
                }
            }
        } catch (IllegalAccessException e) {
            return null;
        }
        ad.keyword = json.optString("keyword", null);
        ad.blossomImages = json.optString("blossom_images", "[]");
        ad.rotate = json.optInt("rotate", 0);
        ad.sizeMode = json.optInt("size_mode", 0);
        ad.data = json.toString();
        ad.startTime = parseTime(json.optString("start_time"), false);
        ad.endTime = parseTime(json.optString("end_time"), true);
        return ad;
    }

    /**
     * A date-time, or a plain date: the start of that day, or its last second for an end time. 0
     * when absent or unreadable.
     */
    private static long parseTime(String text, boolean end) {
        if (TextUtils.isEmpty(text)) {
            return 0;
        }
        Date date = ClickUtil2.parseDateTime(text);
        if (date == null) {
            date = ClickUtil2.parseDate(text);
            if (date != null && end) {
                date = new Date(date.getTime() + 24L * 3600 * 1000 - 1000);
            }
        }
        return date == null ? 0 : date.getTime();
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public String getBlossomImages() {
        return blossomImages;
    }

    public int getRotate() {
        return rotate;
    }

    public int getSizeMode() {
        return sizeMode;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public long getShowTime() {
        return showTime;
    }

    public void setShowTime(long showTime) {
        this.showTime = showTime;
    }
}

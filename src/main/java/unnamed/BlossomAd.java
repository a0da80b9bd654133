package unnamed;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

import org.json.JSONObject;

/**
 * A "blossom" ad: petals (its images) that fly over the list when the user searches or reads a
 * keyword. It is an ad card with its keyword, petal images (a JSON array), whether the petals
 * rotate, their size mode, the JSON it came from (data) and when it was last shown.
 */
public class BlossomAd extends AdCard {
    private String keyword;
    private String blossomImages;
    private int rotate;
    private int sizeMode;
    private String data;
    private long showTime;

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
        return ad;
    }

    public String getKeyword() {
        return keyword;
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

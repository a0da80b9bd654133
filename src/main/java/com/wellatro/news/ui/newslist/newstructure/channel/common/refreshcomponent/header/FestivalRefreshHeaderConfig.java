/*
 * A singleton persisted in shared preferences named "festival_refresh_header". It holds the
 * festival header's schedule, image URLs, image size and daily show cap. The chained setters
 * convert their inputs: seconds become milliseconds, and sizes are divided by 3 and converted from
 * dp to px. commit writes only data that passes isValidData. downloadImages queues each missing
 * image under LOCAL_PATH, named by the URL's hash. shouldShowImage gates display on local paths,
 * size, schedule and the per-day count, which resets when the day of month changes.
 */
package com.wellatro.news.ui.newslist.newstructure.channel.common.refreshcomponent.header;

import android.text.TextUtils;

import com.wellatro.yddownload.download.YDDownloadManager;

import java.io.File;
import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

import unnamed.DensityUtils;
import unnamed.DownloadTaskBuilder;
import unnamed.InsightConfig;
import unnamed.SharedPrefsConfig;
import unnamed.StorageUtils;

public class FestivalRefreshHeaderConfig extends SharedPrefsConfig {
    /**
     * setImageUrl reads at most the first five array entries. Empty entries are skipped but still
     * use up one of the five places.
     */
    private static final int MAX_IMAGE_URL_COUNT = 5;
    /**
     * Uses the same units as setImageHeight's input: 360 is checked as dp2px(360 / 3) =
     * dp2px(120).
     */
    private static final int MAX_IMAGE_HEIGHT = 360;
    private static final String LOCAL_PATH = StorageUtils.getRootDir() + File.separator + "static_image" + File.separator + "festival_refresh_header";
    private static final String KEY_MAX_SHOW_COUNT_ONE_DAY = "maxShowCountOneDay";
    private static final String KEY_SHOW_COUNT_ONE_DAY = "showCountOneDay";
    private static final String KEY_DAY_OF_MONTH = "dayOfMonth";
    private static final String KEY_START_TIME = "startTime";
    private static final String KEY_END_TIME = "endTime";
    private static final String KEY_IMAGE_URL = "imageUrl";
    private static final String KEY_IMAGE_WIDTH = "imageWidth";
    private static final String KEY_IMAGE_HEIGHT = "imageHeight";
    private static volatile FestivalRefreshHeaderConfig mInstance;

    /**
     * Field initializers run after the super constructor has named the preferences file, so these
     * reads come from the stored values.
     */
    private volatile int maxShowCountOneDay = getInt(KEY_MAX_SHOW_COUNT_ONE_DAY, 0);
    private int showCountOneDay = getInt(KEY_SHOW_COUNT_ONE_DAY, 0);
    private volatile long startTime = getLong(KEY_START_TIME, 0);
    private volatile long endTime = getLong(KEY_END_TIME, 0);
    private Set<String> imageUrls = getStringSet(KEY_IMAGE_URL, new HashSet<>());
    private volatile int imageWidth = getInt(KEY_IMAGE_WIDTH, 0);
    private volatile int imageHeight = getInt(KEY_IMAGE_HEIGHT, 0);
    /**
     * Starts at -1 when nothing is stored, so the first hasShowMaxCount call always resets the
     * count.
     */
    private int dayOfMonth;
    /**
     * A copy-on-write list, because FestivalRefreshHeaderPresenter's background decode task
     * iterates it while setImageUrl may rebuild it.
     */
    private List<String> imageLocalPaths = new CopyOnWriteArrayList<>();

    private FestivalRefreshHeaderConfig() {
        super("festival_refresh_header");
        dayOfMonth = getInt(KEY_DAY_OF_MONTH, -1);

        // Local paths are not stored; they are rebuilt from the stored URLs.
        for (String url : imageUrls) {
            imageLocalPaths.add(getImageLocalPath(url));
        }
    }

    private String getImageLocalPath(String url) {
        // The file name is the URL's hashCode, the same name downloadImages passes to setFileName.
        return LOCAL_PATH + File.separator + url.hashCode();
    }

    public static FestivalRefreshHeaderConfig getInstance() {
        if (mInstance == null) {
            synchronized (FestivalRefreshHeaderConfig.class) {
                if (mInstance == null) {
                    mInstance = new FestivalRefreshHeaderConfig();
                }
            }
        }
        return mInstance;
    }

    private boolean isSizeValid() {
        // Width may be at most the larger screen side. Both sizes default to 0, which fails the
        // check.
        return imageWidth > 0
                && imageHeight > 0
                && imageHeight <= DensityUtils.dp2px(MAX_IMAGE_HEIGHT / 3)
                && imageWidth <= Math.max(DensityUtils.getScreenWidth(), DensityUtils.getScreenHeight());
    }

    private boolean isValidData() {
        // The end must be strictly after the start. Both default to 0, so a schedule that was
        // never set is invalid.
        if (endTime <= startTime) {
            return false;
        }

        if (imageUrls.isEmpty()) {
            return false;
        }

        if (!isSizeValid()) {
            return false;
        }

        return true;
    }

    /**
     * Returns this either way. Invalid data is not written, but values given to the setters stay
     * in these fields. The show count and day are not written here.
     */
    public FestivalRefreshHeaderConfig commit() {
        if (!isValidData()) {
            return this;
        }
        edit().putInt(KEY_MAX_SHOW_COUNT_ONE_DAY, maxShowCountOneDay)
                .putLong(KEY_START_TIME, startTime)
                .putLong(KEY_END_TIME, endTime)
                .putStringSet(KEY_IMAGE_URL, imageUrls)
                .putInt(KEY_IMAGE_WIDTH, imageWidth)
                .putInt(KEY_IMAGE_HEIGHT, imageHeight)
                .apply();
        return this;
    }

    public void downloadImages() {
        if (!isValidData()) {
            return;
        }

        if (!InsightConfig.getInstance().isDownloadAllowed()) {
            return;
        }

        // Skips any URL whose file already exists, so only the missing images are queued in
        // this call.
        for (String imageUrl : imageUrls) {
            // Already downloaded files are kept, and the remaining ones are downloaded again with
            // overwrite on.
            if (new File(getImageLocalPath(imageUrl)).exists()) {
                continue;
            }
            YDDownloadManager.Companion.getInstance().addTask(new DownloadTaskBuilder()
                    .setUrl(imageUrl)
                    .setDirectory(LOCAL_PATH)
                    .setFileName(String.valueOf(imageUrl.hashCode()))
                    .setOverwrite(true)
                    .build(), null);
        }
    }

    public long getEndTime() {
        return endTime;
    }

    public int getImageHeight() {
        return imageHeight;
    }

    public List<String> getImageLocalPaths() {
        return imageLocalPaths;
    }

    public int getImageWidth() {
        return imageWidth;
    }

    public int getMaxShowCountOneDay() {
        return maxShowCountOneDay;
    }

    public long getStartTime() {
        return startTime;
    }

    public boolean hasShowMaxCount() {
        // A cap of 0 means no limit and no tracking. With a cap of 3 and a count of 3 on day 12,
        // the result is true. On day 13 the count resets to 0 and the result is false.
        if (maxShowCountOneDay == 0) {
            return false;
        }

        int n = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
        // Only the day of month is compared, and the reset is written at once.
        if (dayOfMonth != n) {
            dayOfMonth = n;
            showCountOneDay = 0;
            edit().putInt(KEY_DAY_OF_MONTH, dayOfMonth)
                    .putInt(KEY_SHOW_COUNT_ONE_DAY, showCountOneDay).apply();
        }
        return showCountOneDay >= maxShowCountOneDay;
    }

    public void increaseAndCommitShowCountOneDay() {
        if (maxShowCountOneDay == 0) {
            return;
        }
        // Writes the current day together with the incremented count.
        edit().putInt(KEY_DAY_OF_MONTH, dayOfMonth)
                .putInt(KEY_SHOW_COUNT_ONE_DAY, ++showCountOneDay).apply();
    }

    public boolean isExpired() {
        return System.currentTimeMillis() > endTime;
    }

    public boolean isScheduled() {
        return System.currentTimeMillis() >= startTime;
    }

    public FestivalRefreshHeaderConfig setEndTime(long endTime) {
        // Takes seconds and stores milliseconds, for example 1500 becomes 1 500 000, to match
        // System.currentTimeMillis.
        this.endTime = endTime * 1000;
        return this;
    }

    public FestivalRefreshHeaderConfig setImageHeight(int imageHeight) {
        // Integer division comes first, so 100 becomes dp2px(33). Any input below 3 becomes 0 and
        // fails isSizeValid.
        this.imageHeight = DensityUtils.dp2px(imageHeight / 3);
        return this;
    }

    public FestivalRefreshHeaderConfig setImageUrl(String... url) {
        // Both lists are cleared first, so a null or empty argument leaves no images and makes the
        // data invalid.
        this.imageUrls.clear();
        this.imageLocalPaths.clear();

        if (url != null) {
            for (int i = 0; i < url.length; i++) {
                if (i == MAX_IMAGE_URL_COUNT) {
                    break;
                }
                if (!TextUtils.isEmpty(url[i])) {
                    this.imageUrls.add(url[i]);
                }
            }
            for (String imageUrl : this.imageUrls) {
                this.imageLocalPaths.add(getImageLocalPath(imageUrl));
            }
        }
        return this;
    }

    public FestivalRefreshHeaderConfig setImageWidth(int imageWidth) {
        this.imageWidth = DensityUtils.dp2px(imageWidth / 3);
        return this;
    }

    public FestivalRefreshHeaderConfig setMaxShowCountOneDay(int maxShowCountOneDay) {
        this.maxShowCountOneDay = maxShowCountOneDay;
        return this;
    }

    public FestivalRefreshHeaderConfig setStartTime(long startTime) {
        this.startTime = startTime * 1000;
        return this;
    }

    public boolean shouldShowImage() {
        // hasShowMaxCount comes last. When the day has changed it writes to preferences, and it is
        // only reached if the other checks pass.
        return !imageLocalPaths.isEmpty()
                && isSizeValid()
                && !isExpired()
                && isScheduled()
                && !hasShowMaxCount();
    }
}

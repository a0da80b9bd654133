/*
 * Manages full-screen floating ads. It keeps a static list of candidate cards whose images are on
 * local storage, downloads missing images in the background, and draws the chosen ad over an
 * activity. setFloatingAds drops offline cards, stores the rest, and then reloadFloatingAds
 * refills the list from the expose manager. showFloatingAd asks prepareFloatingAd for a card whose
 * image file exists and that was not shown today, checks that the file decodes, and adds a mask,
 * the image and a close button to the activity's decor view. Successful downloads add their card
 * to the same list, so later calls can pick it.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.wellatro.news.HipuApplication;
import com.wellatro.news.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class FloatingAdHelper {
    private final static String TAG = FloatingAdHelper.class.getSimpleName();
    /**
     * Candidate cards; reloadFloatingAds replaces the contents and download callbacks add to them.
     */
    private static List<AdCard> floatingAds = new ArrayList<>();
    /**
     * One click handler shared by every floating ad; see getActionHandler.
     */
    private static AdClickHandler handler = null;

    public static void setFloatingAds(List<AdCard> ads) {
        if (ads != null && ads.size() > 0) {
            // Removes noFlag cards from ads itself, so deleteCards below sees only the remaining
            // cards.
            List<Object> ids = collectOfflinePaths(ads);
            if (ids.size() > 0) {
                Log.d("FloatingAdvertisementLog", " mark " + ids + "offline");
                FloatingAdExposeManager.getInstance().deleteByIds(ids);
            }

            FloatingAdExposeManager.getInstance().deleteCards(ads);

            reloadFloatingAds();
        }
    }

    /**
     * Each noFlag card's adsFlag holds comma-separated ids, e.g. "12,34" yields "12" and "34". The
     * card is removed from the given list whether or not it has ids. Other cards and null entries
     * stay in the list.
     */
    private static List<Object> collectOfflinePaths(List<AdCard> ads) {
        List<Object> offlineIds = new ArrayList<>();

        Iterator<AdCard> iter = ads.iterator();
        while (iter.hasNext()) {
            AdCard card = iter.next();
            if (card != null && card.noFlag) {
                if (!TextUtils.isEmpty(card.adsFlag)) {
                    String[] channelOfflineIds = card.adsFlag.split(",");
                    if (channelOfflineIds != null && channelOfflineIds.length > 0) {
                        for (String offlineId : channelOfflineIds) {
                            offlineIds.add(offlineId);
                        }
                    }
                }

                iter.remove();
            }
        }

        return offlineIds;
    }

    /**
     * Walks the list in order. A card with no image path or a missing file is dropped and queued
     * for download. A card whose file exists but was already shown today is dropped. The first
     * card with a file that was not shown today is returned and stays in the list. E.g. [A no
     * file, B shown today, C ready] returns C and queues only A.
     */
    public static AdCard prepareFloatingAd() {
        Log.d("FloatingAdvertisementLog", "prepareFloatingAdCouldShow");
        // With no candidates, the expose manager's pending cards are downloaded and nothing is
        // shown this time.
        if (floatingAds.size() < 1) {
            scheduleDownload(FloatingAdExposeManager.getInstance().getPendingCards());
            return null;
        } else {
            List<AdCard> needRemoveCards = new ArrayList<>();
            Iterator<AdCard> iter = floatingAds.iterator();
            while (iter.hasNext()) {
                AdCard card = iter.next();
                String filename = card.getExtra();
                needRemoveCards.add(card);

                if (!TextUtils.isEmpty(filename)) {
                    File f = new File(filename);

                    if (f.exists()) {
                        // A card whose file exists is taken back out of the download queue.
                        needRemoveCards.remove(card);

                        if (!FloatingAdManager.getInstance().isFloatingAdShownToday(card)) {
                            // Only cards before this one are queued; later cards are neither
                            // checked nor queued.
                            scheduleDownload(needRemoveCards);
                            return card;
                        }
                    }
                }

                iter.remove();
            }

            scheduleDownload(needRemoveCards);
        }

        return null;
    }

    /**
     * Clears the expose manager's cache first, then starts one image task per card that has an
     * image URL and a path. A card joins floatingAds only once its file is confirmed on disk.
     */
    private static void scheduleDownload(List<AdCard> needRemoveCards) {
        Log.d("FloatingAdvertisementLog", "scheduleDownloadTask : " + needRemoveCards);
        clearDownloadCache();

        if (needRemoveCards != null && needRemoveCards.size() > 0) {
            String image;
            for (int i = 0; i < needRemoveCards.size(); i++) {
                final AdCard card = needRemoveCards.get(i);
                image = card.getImage();
                String filename = buildImagePath(image);
                if (!TextUtils.isEmpty(image) && !TextUtils.isEmpty(filename)) {
                    AdResourceDownloadManager.getInstance().addImageTask(image, filename, new AdResourceDownloadManager.DownloadCallback() {

                        @Override
                        public void onDownloadSucceeded(String url, String path) {
                            Log.d("FloatingAdvertisementLog", "Download image successfully for url " + url);
                            if (new File(path).exists()) {
                                // 过滤url对应图片确实已经下载成功
                                FloatingAdExposeManager.getInstance().saveImagePath(url, path);
                                floatingAds.add(card);
                            }
                        }

                        @Override
                        public void onDownloadFailed(String url) {
                            Log.d("FloatingAdvertisementLog", "Download image failed for url " + url);
                        }
                    });
                }
            }
        }
    }

    public static void reloadFloatingAds() {
        floatingAds.clear();
        List<AdCard> cards = FloatingAdExposeManager.getInstance().getFloatingCards();
        if (cards != null) {
            floatingAds.addAll(cards);
        }
    }

    private static int[] calculateImageSize() {
        int[] imageSize = new int[2];
        // Width is the screen's shorter side minus twice the left margin, and height is width / 9
        // * 11 in integer steps, e.g. 1080 - 2 * 30 = 1020 and 1020 / 9 * 11 = 113 * 11 = 1243.
        imageSize[0] = (int) (Math.min(HipuApplication.getInstance().getDisplayMetrics().widthPixels, HipuApplication.getInstance().getDisplayMetrics().heightPixels)
                - HipuApplication.getInstance().getResources().getDimension(R.dimen.left_margin) * 2.0f);
        imageSize[1] = imageSize[0] / 9 * 11; // height : width = 11 : 9

        Log.d("FloatingAdvertisementLog", "calculateImageSize : " + imageSize[0] + ", " + imageSize[1]);
        return imageSize;
    }

    private static String buildImagePath(String url) {
        // 这里只是计算文件会存储在什么文件名，如果该文件存在，表明下载完成
        String filename = StorageUtil.getFileName(url, 0);
        // Files live in a floating_ad folder under the storage root.
        String fileFullPath = StorageUtil.getRootDir() + "/" + "floating_ad";
        fileFullPath = fileFullPath + "/" + filename;
        return fileFullPath;
    }

    public static AdCard showFloatingAd(final Activity activity) {
        Log.d("FloatingAdvertisementLog", "showFloatingAd");
        // A null or finishing activity gets no ad.
        if (activity != null && !activity.isFinishing()) {
            final AdCard card = prepareFloatingAd();
            if (card == null) {
                return null;
            }
            Log.d("FloatingAdvertisementLog", "show Ad Card " + card);

            // A card whose file cannot be decoded has its image record deleted, and nothing is
            // shown.
            if (!isValidImage(card.getExtra())) {
                Log.e("FloatingAdvertisementLog", "invalid image path ");
                FloatingAdExposeManager.getInstance().deleteImageRecord(card.getExtra());
                return null;
            }

            try {
                final View windowDecorView = activity.getWindow().getDecorView();
                // The overlay needs the decor view to be a FrameLayout; otherwise nothing is added
                // and null is returned.
                if (windowDecorView != null && windowDecorView instanceof FrameLayout) {
                    final Context context = HipuApplication.getInstance();
                    final Resources res = context.getResources();

                    // Mask
                    final View maskView = new View(activity);
                    FrameLayout.LayoutParams grayLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
                    maskView.setBackgroundColor(res.getColor(R.color.floating_ad_mask));
                    maskView.setLayoutParams(grayLayoutParams);
                    ((FrameLayout) windowDecorView).addView(maskView);
                    // The empty listener makes the mask clickable, so taps on it are consumed
                    // instead of reaching the screen below.
                    maskView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                        }
                    });

                    // Image
                    int topMargin = (int) res.getDimension(R.dimen.top_margin);
                    final ImageView imageView = new ImageView(activity);
                    int[] imageSize = calculateImageSize();
                    // The image is centered horizontally below the top margin and sized by
                    // calculateImageSize.
                    FrameLayout.LayoutParams adImageParams = new FrameLayout.LayoutParams(imageSize[0], imageSize[1]);
                    adImageParams.gravity = Gravity.CENTER_HORIZONTAL;
                    adImageParams.setMargins(0, topMargin, 0, 0);
                    imageView.setLayoutParams(adImageParams);
                    imageView.setImageURI(Uri.fromFile(new File(card.getExtra())));
                    imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);

                    ((FrameLayout) windowDecorView).addView(imageView);

                    // Close button
                    final ImageView closeButton = new ImageView(activity);
                    FrameLayout.LayoutParams closeButtonParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                    closeButtonParams.gravity = Gravity.RIGHT | Gravity.TOP;
                    closeButton.setImageDrawable(res.getDrawable(R.drawable.floating_ad_close));
                    // The close button sits at the top right, inset by the same top and side
                    // margins as the image.
                    closeButtonParams.setMargins(0, topMargin, (int) HipuApplication.getInstance().getResources().getDimension(R.dimen.left_margin), 0);
                    closeButton.setLayoutParams(closeButtonParams);

                    ((FrameLayout) windowDecorView).addView(closeButton);

                    closeButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ((FrameLayout) windowDecorView).removeView(maskView);
                            ((FrameLayout) windowDecorView).removeView(imageView);
                            ((FrameLayout) windowDecorView).removeView(closeButton);
                        }
                    });

                    imageView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The overlay is removed only when the handler reports that it opened
                            // the ad.
                            if (card != null && getActionHandler(card).open(activity)) {
                                ((FrameLayout) windowDecorView).removeView(maskView);
                                ((FrameLayout) windowDecorView).removeView(imageView);
                                ((FrameLayout) windowDecorView).removeView(closeButton);
                            }
                        }
                    });

                    // Only a fully added overlay is tracked as shown and returned.
                    AdClickTracker.trackShown(card);
                    return card;
                }
            } catch (Exception e) {
                // Any exception while building the overlay is printed, and the method returns
                // null.
                e.printStackTrace();
            }
        }

        return null;
    }

    public static void clearDownloadCache() {
        FloatingAdExposeManager.getInstance().clearCache();
    }

    /**
     * Creates the shared handler once and updates it with each clicked card.
     */
    private static AdClickHandler getActionHandler(AdCard adItem) {
        if (handler == null) {
            handler = AdClickHandler.create(adItem);
        } else {
            handler.update(adItem);
        }

        return handler;
    }

    /**
     * Records a display by updating the channel and card expose times, the floating-shown record
     * and the home page touched flag.
     */
    public static void recordAdShown(AdCard adCard, String contextId, String sourceText) {
        FloatingAdExposeManager.getInstance().updateChannelExposeTime(contextId, sourceText);
        FloatingAdExposeManager.getInstance().updateExposeTime(adCard.getAid(), adCard.getTid());
        FloatingAdManager.getInstance().recordFloatingShown();
        PopupTipManager.getInstance().markHomePageTouched();
    }

    /**
     * Decodes the whole file. Returns true only if BitmapFactory returns a bitmap, and false for
     * an empty path, an undecodable file or an exception.
     */
    private static boolean isValidImage(String path) {
        boolean decoded = false;

        if (!TextUtils.isEmpty(path)) {
            try {
                Bitmap bitmap = BitmapFactory.decodeFile(path);
                if (bitmap != null) {
                    Log.e("FloatingAdvertisementLog", "Image can be decoded to bitmap ");
                    decoded = true;
                }
            } catch (Exception e) {
                Log.e("FloatingAdvertisementLog", "Helper ensure valid image meet exception : " + e.getMessage());
            }
        }

        if (!decoded) {
            Log.e("FloatingAdvertisementLog", "Image CANNOT be decoded to bitmap !!!!");
        }
        return decoded;
    }

}

/*
 * Keeps the visible and disappeared exposure items for a list, keyed by integer in sorted order,
 * and on each report walks them to drive ad exposure. Views tagged with an AdDownloadListener have
 * their half and full exposure state set from the visible percentage and are told when they
 * disappear. Views tagged with a News item report that item's view-monitor URLs. Nothing in this
 * class fills the maps; callers reach them through the getters.
 */
package com.wellatro.news.ui.newslist.cardWidgets.viewholder;

import com.wellatro.news.R;
import com.wellatro.ad.data.AdvertisementCard;
import com.wellatro.news.data.card.News;

import java.util.TreeMap;

import unnamed.AdConfig;
import unnamed.AdDownloadListener;
import unnamed.AdUrlBuilder;
import unnamed.DownloadReportSettings;
import unnamed.ExposureTracker;

public class AdvertisementScrollReporter {

    private final TreeMap<Integer, ExposureTracker.ExposureItem> visibleItems = new TreeMap<>();
    private final TreeMap<Integer, ExposureTracker.ExposureItem> disappearItems = new TreeMap<>();
    /**
     * This single flag covers all News items, so after one report no other News view is reported
     * until some News view shows up in the disappeared map.
     */
    private boolean hasReportAdvertiorial;

    public void doScrollReport() {
        for (ExposureTracker.ExposureItem item : visibleItems.values()) {
            if (item == null || item.view == null) continue;
            Object obj = item.view.getTag(R.id.download_listener);
            if (obj instanceof AdDownloadListener) {
                // tagged items are only reported when the setting allows it
                if (item.view.getTag(R.id.used_button) != null && !DownloadReportSettings.getInstance().isEnabled()) {
                    continue;
                }

                AdDownloadListener l = (AdDownloadListener) obj;
                // The threshold is the configured exposure seconds times 1000, so a setting of 2
                // gives 2000.
                l.setExposureThreshold(AdConfig.getInstance().getExposureSeconds() * 1000);
                // Only a value above 50 counts as half exposed: at 60 the half timer starts with
                // 1000 and the mark is set, while at 50 or below both are cleared.
                if (item.visiblePercent > 50) {
                    l.startHalfExposureTimer(1000);
                    l.markHalfExposed(0);
                } else {
                    l.cancelHalfExposureTimer();
                    l.clearHalfExposed();
                }
                // Any positive visibility marks the view as exposed and starts the full timer, and
                // 0 marks it hidden. A view at 30 percent is therefore exposed but not half
                // exposed.
                if (item.visiblePercent > 0) {
                    l.markExposed();
                    l.startExposureTimer();
                } else {
                    l.markHidden();
                }
            }
            Object objNews = item.view.getTag(R.id.apt);
            if (objNews instanceof News) {
                //曝光上报
                if (!hasReportAdvertiorial) {
                    News temp = (News) objNews;
                    AdUrlBuilder.reportUrls(AdvertisementCard.convertStringArray(temp.viewMonitorStrs), temp.id, true);
                    hasReportAdvertiorial = true;
                }
            }
        }

        for (ExposureTracker.ExposureItem item : disappearItems.values()) {
            if (item == null || item.view == null) continue;
            Object tmp = item.view.getTag(R.id.download_listener);
            if (tmp instanceof AdDownloadListener) {
                ((AdDownloadListener) tmp).onItemDisappear();
            }
            // Clearing the flag lets the next visible News view report again.
            if (item.view.getTag(R.id.apt) instanceof News) {
                if (hasReportAdvertiorial) {
                    hasReportAdvertiorial = false;
                }
            }
        }

    }

    public TreeMap<Integer, ExposureTracker.ExposureItem> getDisappearItems() {
        return disappearItems;
    }

    public TreeMap<Integer, ExposureTracker.ExposureItem> getVisibleItems() {
        return visibleItems;
    }
}

/*
 * Holds one channel's download flags and counts and maps them to a 0 to 100 percentage.
 */
package unnamed;

public class DownloadProgress {
	public boolean started = false;
	public boolean downloading = false;
	public boolean wifi;
	public int totalCount;
	public volatile int downloadedCount;

	public DownloadProgress(boolean isWifi) {
		wifi = isWifi;
		if (wifi) {
			totalCount = 10000;
			downloadedCount = totalCount;
		}
	}

	public int getProgress() {
		int progress = 100;
		if(!started) {
			progress = 0;
		} else if(started && !downloading) {
			progress = wifi ? 10 : 40;
		} else if (downloading) {
			if (wifi) {
				if (totalCount != 0) {
					LogUtils.logDebug("OfflineDebugger", "notD: " + downloadedCount + ", all: " + totalCount);
					// The formula counts totalCount minus downloadedCount as done: total 200 and
					// count 50 give 25 + (int)(75 * 0.75) = 81, and the wifi constructor's
					// 10000/10000 gives 25.
					progress = 25 + (int)(75 * ((float) (totalCount - downloadedCount) / totalCount));
					if (progress > 100) {
						progress = 100;
					}
				}
			}
		}
		return progress;
	}
}

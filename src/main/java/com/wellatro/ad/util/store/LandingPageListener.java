/*
 * Receives download, install, deeplink, H5 and app-launch callbacks from a remote landing-page
 * component through a binder stub, and turns them into tracking calls, monitor-URL reports and
 * DownloadEvents for one AdCard. The card is set in the constructor, can be replaced with setAd,
 * and every callback reads whichever card is current. When cachedIndex is 4, the start-download
 * report is moved from onDownloadStart to onDownloadSuccess. Failure and cancel post status 0 and
 * then drop the card from AdCardRegistry.
 */
package com.wellatro.ad.util.store;

import android.os.RemoteException;

import com.miui.systemAdSolution.landingPage.ILandingPageListener;

import unnamed.AdCard;
import unnamed.AdClickTracker;
import unnamed.AdCardRegistry;
import unnamed.DownloadEvent;
import unnamed.LogUtils;
import unnamed.MacroUtils;
import unnamed.EventBusManager;

public class LandingPageListener extends ILandingPageListener.Stub {
  /**
   * Card that every callback reports against; replaced through setAd.
   */
  private AdCard ad;

  public LandingPageListener(AdCard ad) {
    this.ad = ad;
  }

  @Override public void onDownloadStart() throws RemoteException {
    LogUtils.logVerbose("AdvertisementLog", "onDownloadStart");
    // With cachedIndex 4, neither the start event nor the standard monitor URLs are sent here.
    // onDownloadSuccess sends them instead.
    if (ad.cachedIndex != 4) {
      AdClickTracker.trackEvent(ad, "app_start_download");
      MacroUtils.reportMonitorUrls(ad.stdMonitorUrls, String.valueOf(ad.getAid()), false);
    }
  }

  @Override public void onDownloadSuccess() throws RemoteException {
    LogUtils.logVerbose("AdvertisementLog", "onDownloadSuccess");
    // The start event was not reported in onDownloadStart for this case, report it now.
    if (ad.cachedIndex == 4) {
      AdClickTracker.trackEvent(ad, "app_start_download");
      MacroUtils.reportMonitorUrls(ad.stdMonitorUrls, String.valueOf(ad.getAid()), false);
    }
    AdClickTracker.trackEvent(ad, "app_download_success");
    MacroUtils.reportMonitorUrls(ad.fidMonitorUrls, String.valueOf(ad.getAid()), false);
    // Final download state is posted as status 101 at progress 100, after the tracking event and
    // the monitor URLs have gone out.
    postDownloadEvent(ad, 101, 100);
  }

  @Override public void onDownloadFail(String receivedId) throws RemoteException {
    LogUtils.logVerbose("AdvertisementLog", "onDownloadFail");
    AdClickTracker.trackEvent(ad, "app_download_fail");
    postDownloadEvent(ad, 0, 0);
    // The status-0 event is posted first, and the card leaves AdCardRegistry only after that.
    AdCardRegistry.remove(ad);
  }

  @Override public void onDownloadPause(String receivedId) throws RemoteException {
    // Pause reuses status 2, the status that progress updates use, with progress 0. No tracking
    // event is sent.
    postDownloadEvent(ad, 2, 0);
  }

  @Override public void onDownloadProgress(int progress) throws RemoteException {
    LogUtils.logVerbose("AdvertisementLog", "onDownloadProgress (miniCard)");
    // Progress is written onto the card itself. The max count is fixed at 2 and the progress value
    // goes through setRetryCount before it is posted with status 2.
    ad.setMaxCount(2);
    ad.setRetryCount(progress);
    postDownloadEvent(ad, 2, progress);
  }

  @Override public void onDownloadCancel() throws RemoteException {
    LogUtils.logVerbose("AdvertisementLog", "onDownloadCancel");
    AdClickTracker.trackEvent(ad, "app_download_cancel");
    postDownloadEvent(ad, 0, 0);
    AdCardRegistry.remove(ad);
  }

  @Override public void onInstallSuccess() throws RemoteException {
    AdClickTracker.trackEvent(ad, "app_install_success");
    MacroUtils.reportMonitorUrls(ad.fiiMonitorUrls, String.valueOf(ad.getAid()), false);
    // Status 102 at progress 100 is the same pair that HipuReceiver posts when the ad's package is
    // already installed.
    postDownloadEvent(ad, 102, 100);
  }

  @Override public void onInstallFail(String receivedId) throws RemoteException {
    LogUtils.logVerbose("AdvertisementLog", "onInstallFail");
  }

  @Override public void onDeeplinkSuccess() throws RemoteException {
    LogUtils.logVerbose("AdvertisementLog", "onDeeplinkSuccess");
  }

  @Override public void onDeeplinkFail() throws RemoteException {
    LogUtils.logVerbose("AdvertisementLog", "onDeeplinkFail");
  }

  @Override public void onH5Success() throws RemoteException {
    LogUtils.logVerbose("AdvertisementLog", "onH5Success");
  }

  @Override public void onH5Fail() throws RemoteException {
    LogUtils.logVerbose("AdvertisementLog", "onH5Fail");
  }

  @Override public void onLanuchAppSuccess() throws RemoteException {
    LogUtils.logVerbose("AdvertisementLog", "onLanuchAppSuccess");
    // A launch start is tracked before the outcome, so both the success and failure callbacks
    // record a start followed by their result.
    AdClickTracker.trackLaunchStart(ad);
    AdClickTracker.trackLaunchSuccess(ad);
  }

  @Override public void onLanuchAppFail() throws RemoteException {
    LogUtils.logVerbose("AdvertisementLog", "onLanuchAppFail");
    AdClickTracker.trackLaunchStart(ad);
    AdClickTracker.trackLaunchFail(ad);
  }

  public void setAd(AdCard ad) {
    this.ad = ad;
  }

  /**
   * Builds the event from the card argument rather than the field. It adds the true flag and the
   * card's package name to the status and progress.
   */
  private void postDownloadEvent(AdCard ad, int status, int progress) {
    EventBusManager.getInstance()
        .postSticky(new DownloadEvent(ad.getAid(), status, progress, true, ad.getPackageName()));
  }
}

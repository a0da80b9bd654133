/*
 * Puts the margins and spacings of the in-use layout and style back in three stages: the stored
 * configs are written, the page is laid out again through the config changer, and the window's
 * sliders are moved to match. The objects built with new from the in-use names are only read for
 * their values. The objects from obtain are the ones whose setters are called.
 */
package com.torbedor.iReader.read.ui;

import com.torbedor.iReader.read.Config.Config_Read;
import com.torbedor.iReader.read.Config.ConfigMgr;
import com.torbedor.iReader.read.Config.LineSpaceConfig;
import com.torbedor.iReader.read.Config.PageSpaceConfig;
import com.torbedor.iReader.ui.window.WindowReadCustomDistance;

/**
 * The custom distance window's reset: margins and spacings go back to their defaults.
 */
public class DistanceResetListener implements Runnable {
    public final BookBrowserFragment fragment;
    public final WindowReadCustomDistance window;

    public DistanceResetListener(BookBrowserFragment fragment, WindowReadCustomDistance window) {
        this.fragment = fragment;
        this.window = window;
    }

    @Override
    public void run() {
        Config_Read config = ConfigMgr.getInstance().getReadConfig();
        PageSpaceConfig defLayout = new PageSpaceConfig(config.mUseLayout);
        LineSpaceConfig defStyle = new LineSpaceConfig(config.mUseStyle);
        PageSpaceConfig layout = PageSpaceConfig.obtain(config.mUseLayout, 0);
        LineSpaceConfig style = LineSpaceConfig.obtain(config.mUseStyle);
        layout.setLRDistance(defLayout.lrDistance);
        layout.setUpDistance(defLayout.upDistance);
        layout.setBottomDistance(defLayout.bottomDistance);
        style.setLineDistance(defStyle.lineSpace);
        style.setDuanDistance(defStyle.sectSpace);
        fragment.configChanger.lineSpaceTo(defStyle.lineSpace);
        fragment.configChanger.sectSpaceTo(defStyle.sectSpace);
        // Margins are kept as fractions of the screen and turned into pixels here: lrDistance 0.05
        // on a 1080-pixel width gives (int) 54.0 = 54. Top and bottom use mHeight instead.
        fragment.configChanger.paddingLRTo((int) (defLayout.lrDistance * fragment.mWidth), fragment.isFullScreen);
        fragment.configChanger.paddingTopTo((int) (defLayout.upDistance * fragment.mHeight), fragment.isFullScreen);
        fragment.configChanger.paddingBottomTo((int) (defLayout.bottomDistance * fragment.mHeight), fragment.isFullScreen);
        // The margin sliders use hundredths, as DistanceSeekListener expects, so a default of 0.05
        // puts the slider at Math.round(5.0) = 5.
        window.setLRDistance((int) (PageSpaceConfig.maxLRDistance * 100), 0, 1, Math.round(defLayout.lrDistance * 100));
        window.setUpDistance((int) (PageSpaceConfig.maxTBDistance * 100), 0, 1, Math.round(defLayout.upDistance * 100));
        window.setBottomDistance((int) (PageSpaceConfig.maxTBDistance * 100), 0, 1, Math.round(defLayout.bottomDistance * 100));
        // The spacing sliders use tenths: a line space of 1.2 gives Math.round(12.0) = 12.
        // Math.round keeps a float such as 11.999 from dropping to 11, as a plain cast would.
        window.setLineDistance((int) (LineSpaceConfig.maxLineDistance * 10), 0, 1, Math.round(defStyle.lineSpace * 10));
        window.setDuanDistance((int) (LineSpaceConfig.maxDuanDistance * 10), 0, 1, Math.round(defStyle.sectSpace * 10));
    }
}

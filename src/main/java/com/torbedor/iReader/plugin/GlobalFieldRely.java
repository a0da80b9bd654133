/*
 * Static flags that other code sets while a popup, shelf sync, folder guide or free-mode animation
 * is on screen. isShowingDialogOnBookshelf reports true when any flag, or either dialog manager,
 * says something is showing.
 */
package com.torbedor.iReader.plugin;

import com.torbedor.iReader.globalDialog.GlobalDialogMonitor;
import com.torbedor.iReader.reject.VersionCode;

import unnamed.GlobalDialogManager;

@VersionCode(750)
public class GlobalFieldRely {


    @VersionCode(750)
    public static boolean isShowingGlobalDialog = false;


    @VersionCode(760)
    public static boolean isShowShelfSync = false;


    @VersionCode(710000)
    public static boolean isShowingFolderGuide = false;

    @VersionCode(7100300)
    public static boolean isShowingFreeModeAnimation = false;

    @VersionCode(760)
    public static boolean isShowingDialogOnBookshelf() {
        return isShowingGlobalDialog || GlobalDialogManager.getInstance().isShowing() || GlobalDialogMonitor.isShowing || isShowShelfSync || isShowingFolderGuide || isShowingFreeModeAnimation;
    }
}

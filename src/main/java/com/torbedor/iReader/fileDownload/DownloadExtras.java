package com.torbedor.iReader.fileDownload;


/** What follows an APK install: the download of that app shows its new state (open instead of install). */
public class DownloadExtras {

    public static void onApkInstalled(String packageName) {
        java.util.ArrayList<FileDownloadProperty> apks = FileDownloadManager.getInstance().getFilePropertys(6);
        if (apks == null) {
            return;
        }
        for (FileDownloadProperty p : apks) {
            if (p.apkInfo != null && packageName.equals(p.apkInfo.getPackageName())) {
                FileDownloadManager.getInstance().onChangeStatus(p.getFilePath());
            }
        }
    }
}

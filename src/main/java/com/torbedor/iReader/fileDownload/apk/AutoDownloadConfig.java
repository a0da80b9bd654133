package com.torbedor.iReader.fileDownload.apk;

/** Whether the font page may announce fonts that were fetched by themselves on Wi-Fi (once a run). */
public class AutoDownloadConfig {

    public static boolean enabled = true;
}

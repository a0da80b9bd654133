package com.torbedor.iReader.fileDownload;

import java.util.HashMap;

import download.DownloadInfo;

/**
 * What a file download is for: its kind (type; 6 is an APK), name, plugin, extra values (e.g. the
 * book id), whether it downloads by itself, and its download state.
 */
public class FileDownloadProperty {
    public int type;
    /** The kind as the download task sees it; the same as type. */
    public int fileType;
    public String name;
    public String pluginId;
    public boolean autoDownload;
    public DownloadInfo downloadInfo;
    public Extras extras = new Extras();
    /** As the lists show it: the name, the size as text, the icon (file name and address). */
    public String displayName;
    public String sizeText;
    public String iconName;
    public String iconUrl;
    /** A font's family name (font downloads). */
    public String fontFamily;
    /** The app an APK download installs, when known. */
    public ApkInfo apkInfo;

    /** The package and version an APK download installs. */
    public static class ApkInfo {
        public String packageName;
        public int version;

        public ApkInfo(String packageName, int version) {
            this.packageName = packageName;
            this.version = version;
        }

        public String getPackageName() {
            return packageName;
        }

        public int getVersion() {
            return version;
        }
    }

    /** Extra named values carried with the download. */
    public static class Extras extends HashMap<String, String> {
        public String getValue(String key) {
            return get(key);
        }
    }

    public FileDownloadProperty(int type, String url, String filePath, String name, boolean autoDownload) {
        this.type = type;
        this.fileType = type;
        this.name = name;
        this.autoDownload = autoDownload;
        this.downloadInfo = new DownloadInfo(url, filePath);
    }

    /** A download as a list of the server describes it: file path, address, name, icon, size in bytes, shown name. */
    public FileDownloadProperty(int type, String filePath, String url, String name, String iconName, String iconUrl,
                                int size, String displayName, boolean autoDownload) {
        this(type, url, filePath, name, autoDownload);
        this.iconName = iconName;
        this.iconUrl = iconUrl;
        this.displayName = displayName;
        this.downloadInfo.totalSize = size;
        this.sizeText = size > 0 ? String.format(java.util.Locale.US, "%.1fM", size / 1048576f) : "";
    }

    /** A font download's font file. */
    public String getFontPath() {
        return downloadInfo.filePath;
    }

    public String getFilePath() {
        return downloadInfo.filePath;
    }

    /** Takes the description of a newer request for the same file; the download state stays. */
    public void update(FileDownloadProperty other) {
        type = other.type;
        fileType = other.fileType;
        name = other.name;
        pluginId = other.pluginId;
        autoDownload = other.autoDownload;
        downloadInfo.url = other.downloadInfo.url;
        extras.putAll(other.extras);
        if (other.displayName != null) {
            displayName = other.displayName;
            sizeText = other.sizeText;
            iconName = other.iconName;
            iconUrl = other.iconUrl;
            fontFamily = other.fontFamily;
        }
        if (other.apkInfo != null) {
            apkInfo = other.apkInfo;
        }
    }
}

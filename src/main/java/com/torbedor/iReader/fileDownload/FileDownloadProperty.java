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
    }
}

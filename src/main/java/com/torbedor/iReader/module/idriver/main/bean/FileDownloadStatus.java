package com.torbedor.iReader.module.idriver.main.bean;

/**
 * Download state codes. Negative values mark error and start; 0 (STOP) is the default for a new
 * DownloadInfo.
 */
public class FileDownloadStatus {
    public static final int STATUS_ERROR = -1; //error when found to be error by clicking on the book detail page
    public static final int STATUS_START = -2; //StartDownload from APP.mDownloadQueue
    public static final int STATUS_STOP = 0; //stopped download,click on book detailed page
    public static final int STATUS_RUN = 1;      //running,when we are downloading
    public static final int STATUS_PAUSE = 2;    //suspended, clicking on the page for this status will continue downloading
    public static final int STATUS_WAIT = 3;    //waiting, to be called up to running
    public static final int STATUS_FINISH = 4;   //completed,already in the shelf
    public static final int STATUS_PROCESS = 5;//file has been downloaded, and is being used to parse the file
    public static final int STATUS_INSTALLED = 6; // download finish + install success
    public static final int STATUS_UPDATE = 7; // need to be updated, when found online that it could be updated
    public static final int STATUS_LOADING_FEE = 8; // download info of price
}

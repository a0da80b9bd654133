package com.torbedor.iReader.globalDialog;

public class DownloadFileTask {
}

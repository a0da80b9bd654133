package com.torbedor.iReader.fileDownload;

public class DownloadListener3 {
}

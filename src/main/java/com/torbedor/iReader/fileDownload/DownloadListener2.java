package com.torbedor.iReader.fileDownload;

public interface DownloadListener2 {
}

/*
 * Download state codes and the callback that reports them for a task.
 */
package com.torbedor.iReader.fileDownload;

public interface FileDownloadStateListener {

	int STATE_IDLE = 1;
	int STATE_DOWNLOADING = 3;
	int STATE_PAUSED = 4;
	int STATE_FINISHED = 5;

	void onStateChanged(FileDownload downloadTask, int state);
}

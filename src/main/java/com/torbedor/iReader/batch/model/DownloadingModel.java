/*
 * Abstract model for items still downloading. It loads the list, pauses, starts, restarts or stops
 * one or all tasks, and clears downloads. The listener gets the list with a percent, status
 * changes per row position, and notice when all files are deleted.
 */
package com.torbedor.iReader.batch.model;

import java.util.List;

public abstract class DownloadingModel<T>
{
	public interface IDownloadingListener<Generic>
	{
		void onLoadDownloadingList(List<Generic> list, final int persent);

		void onLoadIngListFailed();

		void onAllFilesDeleted();

		/**
		 * Reports a status change from oldStatus to newStatus for the row at position.
		 */
		void updateItem(int newStatus, int oldStatus, int position);
	}

	public abstract void loadDownloadingList();

	public abstract void loadFee(T value);

	public abstract void clearAllRunningTasks();

	public abstract void onPauseAllTasks();

	public abstract void onStartAllTasks();

	public abstract void onClearDownload(T value);

	public abstract void restartDownload(T value);

	public abstract void stopDownload(T value);

	public abstract int getNoneFinishTaskCount();

	public abstract boolean isNoRunningTasks();

	/**
	 * The lifecycle hooks onPause, onResume and onDestroy do nothing unless a subclass overrides
	 * them.
	 */
	public void onPause(){

	}

	public void onResume(){

	}

	public void onDestroy(){

	}

}

/*
 * Abstract model for the list of downloaded books. It loads the list, deletes one or many books,
 * and saves and restores its data through an Android Bundle. The listener is bounded to
 * DownloadData rows and gets them with a size string, or the load and delete outcomes.
 */
package com.torbedor.iReader.batch.model;

import android.os.Bundle;

import java.util.List;

public abstract class DownloadedModel<T>
{
	public interface IDownloadListener<Generic extends DownloadData>
	{
		void onLoadBookList(List<Generic> rows, String size);

		void onLoadBookListFailed(Exception ex);

		void deleteFailed();

		void deleteSuccessful();
	}

	public abstract void loadBookList();

	public abstract void deleteBook(T value);

	public abstract void deleteBookList(List<T> list);

	public abstract void onSaveInstanceState(Bundle outState);

	public abstract List<T> restoreData(Bundle savedInstanceState);

}

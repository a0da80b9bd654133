/*
 * Abstract model behind a book's downloaded-chapter list. It loads chapters by book id and type,
 * and deletes one or several chapters. The nested listener gets the loaded list with its download
 * status and space text, the delete outcomes and view refreshes.
 */
package com.torbedor.iReader.batch.model;

import java.util.List;

public abstract class DownloadDetailModel<T>
{
	public interface IDownloadDetailListener<T>
	{
		void onLoadChapterList(List<T> list, int downloadStatus, String spaceSize);

		void onLoadChapterListFailed(Exception e);

		void deleteSuccessful();

		void deleteFailed();

		//刷新视图
		void refreshView();
	}

	public abstract void loadChapterListById(final String bookId, final int bookType);

	public abstract void recycle();

	public abstract void deleteChapter(T t);

	public abstract void deleteChapterList(List<T> t);

}

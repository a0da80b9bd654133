/*
 * Abstract base for one downloadable item of a book. Subclasses supply the book and chapter
 * identity, the type and the equality checks. The base keeps the download and check status, and
 * gives default bodies for the size, int-id equality and asset methods.
 */
package com.torbedor.iReader.batch.model;

public abstract class DownloadData<T> implements java.io.Serializable
{
	/**
	 * The type (getType) of a book's plain chapter; the other types are media types (26, 27: voice,
	 * 28: comic).
	 */
	public static final int CHAPTER = 1;

	public int downloadStatus;

	/**
	 * Starts at 0 and is read and written only through getCheckedStatus and setCheckStatus.
	 */
	public int mCheckStatus = 0;

	public abstract String getBookId();

	public abstract String getBookName();

	public abstract int getChapterId();

	public abstract String getChapterName();

	/**
	 * 档案大小
	 */
	public String getFileSize(){
		return "";
	}

	public abstract boolean checkEquals(T t);

	public abstract boolean checkEquals(String bookId, int chapterId);

	/**
	 * Without an override this never matches, whatever the ids are.
	 */
	public boolean checkEquals(int bId, int cId)
	{
		return false;
	}

	public abstract int getType();

	public int getCheckedStatus()
	{
		return mCheckStatus;
	}

	public void setCheckStatus(int status)
	{
		mCheckStatus = status;
	}

	/**
	 * Without an override setAsset changes nothing, and isAsset returns false.
	 */
	public boolean isAsset()
	{
		return false;
	}

	public void setAsset(boolean isAsset)
	{

	}

	public void setDownloaded()
	{

	}

	public void setNeedsDownload()
	{

	}
}

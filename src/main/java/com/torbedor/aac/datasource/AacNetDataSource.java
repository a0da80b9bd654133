/*
 * Serves byte ranges of a network stream by reading from an AacDownloader under one shared lock.
 * readAt validates the request and then loops. It returns the bytes read, or reports the
 * downloader's error or a wait-for-data error, or stops on cancel or on a finished or failed
 * download. Otherwise it tells the listener that reading paused and tries again. cancelRead,
 * release and onDownloadComplete update their flags under the lock and call notifyAll on it.
 */
package com.torbedor.aac.datasource;

import com.torbedor.aac.net.AacDownloadCache;
import com.torbedor.aac.net.AacDownloader;
import com.torbedor.aac.player.AacError;
import com.torbedor.aac.player.EnumError;

import java.util.Arrays;

public class AacNetDataSource implements IAacDecodeDataSource
{
	public interface OnStateChangeListener
	{
		public void onDownloadData(AacNetDataSource source, int offset, int size, int contentLength, int bufferedCount);
		public void onReadAtPause(AacNetDataSource source);
		public void onFail(AacError error);
	}

	public String					mURL;
	public final Object				mLock;
	public boolean					mCancelRead;
	public AacError					mReadError;
	public boolean					mDownloadFinish;
	public boolean					mDownloadFail;
	public boolean					mPrepareOK;
	public AacError					mDownloadError;
	public AacDownloadCache			mDownloadCache;
	public AacDownloadCache			mDownloadHeader;
	public AacDownloader			mDownloader;
	/**
	 * Highest offset ever requested through readAt; it only grows.
	 */
	public int						mMaxReadOffset;
	public int						mBufferedCapicity;
	
	public OnStateChangeListener	mStateListener;
	
	public AacNetDataSource(String url, AacDownloader downloader) 
	{
		mURL = url;
		mLock = new Object();
		// 64 KB default, replaced by setBufferedCapicity.
		mBufferedCapicity = 1024 * 64;
		mDownloader = downloader;
	}
	
	@Override
	public void notifyPrepareOK() 
	{
		mPrepareOK = true;
	}
	
	@Override
	public void setBufferedCapicity(int capacity) 
	{
		mBufferedCapicity = capacity;
	}
	
	@Override
	public void notifySeeking(boolean isSeeking)
	{		
	}

	@Override
	public AacError getReadAtError() 
	{
		return mReadError;
	}
	
	@Override
	public void cancelRead()
	{
		synchronized (mLock) {
	
			mCancelRead = true;
			mLock.notifyAll();
		}
	}
	
	@Override
	public void resumeRead() 
	{
		synchronized (mLock) {
			
			mCancelRead = false;
		}
	}
	
	@Override
	public byte[] readAt(long offset, long length) 
	{
		mReadError = null;
		
		// A negative offset, or a length of zero or less, is rejected as bad data before any
		// buffer is allocated.
		if ((int)offset < 0 || (int)length <= 0) {
			
			mReadError = new AacError(EnumError.DATA_BAD);
			return null;
		}
		
		byte[] bytes = null;
		
		try { 
			
			bytes = new byte[(int)length];
		} catch (OutOfMemoryError e) {
			
			e.printStackTrace();
			mReadError = new AacError(EnumError.DATA_BAD);
			return null;
		}
		
		if ((int)offset > mMaxReadOffset)
			mMaxReadOffset = (int)offset;
		
		for (;;) {
			
			synchronized (mLock) {
				
				if (mCancelRead) {
					
					mReadError = new AacError(EnumError.READ_AT_CANCEL);
					return null;
				}
				
				if (mDownloader == null) {
					
					mReadError = new AacError(EnumError.DATA_BAD);
					return null;
				}

				int readSize = mDownloader.read((int)offset, bytes);
				
				// Success returns only the bytes actually read, which may be fewer than length.
				if (readSize > 0)
					return readSize < bytes.length ? Arrays.copyOf(bytes, readSize) : bytes;
				 
				// A negative read returns the downloader's own error, or WAIT_NET_DATA when it has
				// none. Either way the error is stamped with the requested offset.
				if (readSize < 0) {
					
					if (mDownloader.getError() != null)
						mReadError = mDownloader.getError();
					else
						mReadError = new AacError(EnumError.WAIT_NET_DATA); 
					mReadError.mOffset = (int)offset;
					return null;
				}

				if (mDownloadFinish == true) {
					
					mReadError = new AacError(EnumError.DATA_BAD);
					return null;
				}
				
				if (mDownloadFail == true) {
					
					mReadError = mDownloadError;
					return null;
				}
				
				// Reached when the read gave 0 while the download is still running and reading is
				// not cancelled. The loop then repeats the same read after the listener callback.
				if (mStateListener != null)
					mStateListener.onReadAtPause(this);
			}
		}
	}
	
	private boolean needWaitEnoughDataToPlay(int seekPosition)
	{
		if (mPrepareOK == false)
			return false;
		
		if (mDownloadFinish)
			return false;
		
		if (mDownloadFail)
			return false;
		
		return mDownloadCache.needWaitEnoughDataToPlay(seekPosition, mBufferedCapicity);
	}
	
	public void onDownloadComplete(AacDownloader seg)
	{	
		synchronized (mLock) {
			
			mDownloadFinish = true;
			mDownloadCache.writeOver();
			mLock.notifyAll();
		}
	}

	@Override
	public void release() 
	{
		synchronized (mLock) {
	
			mCancelRead = true;
			mLock.notifyAll();
		}
	}
}

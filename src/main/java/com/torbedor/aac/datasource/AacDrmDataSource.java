/*
 * Wraps another decode data source and decrypts its bytes through the native aac object. The first
 * readAt calls initDrm, which reads growing prefixes from offset 0 until aac.getHeaderLength finds
 * a header. It then initializes the stream with that header and the token. Each later read shifts
 * its offset past the header, fetches from the source and decrypts in place. Cancel, resume,
 * seeking, prepare and release calls go straight to the source.
 */
package com.torbedor.aac.datasource;

import com.torbedor.aac.player.AacError;
import com.torbedor.aac.player.EnumError;
import com.torbedor.iReader.JNI.aac;
import com.torbedor.iReader.JNI.engine.ZLError;

public class AacDrmDataSource implements IAacDecodeDataSource
{
	public IAacDecodeDataSource				mSrcDataSource;
	public aac								mDrm;
	public byte[]							mToken;
	public int								mHeadOffset;
	public AacError							mError;
	/**
	 * Once set, every later readAt returns null without touching the source again.
	 */
	public boolean							mDrmFail;	
	public static final int					DRM_PER_SIZE = 2048;
	public static final int					DRM_MAX_SIZE = 2048 * 160;
	
	public AacDrmDataSource(IAacDecodeDataSource src, byte[] token)
	{
		mSrcDataSource = src;
		mToken = token;
	}
	
	@Override
	public void setBufferedCapicity(int capacity) 
	{
		mSrcDataSource.setBufferedCapicity(capacity);
	}
	
	@Override
	public void notifyPrepareOK() 
	{
		mSrcDataSource.notifyPrepareOK();
	}

	@Override
	public AacError getReadAtError() 
	{
		return mError;
	}

	@Override
	public void cancelRead() 
	{
		mSrcDataSource.cancelRead();
	}

	@Override
	public void resumeRead() 
	{
		mSrcDataSource.resumeRead();
	}
	
	@Override
	public void notifySeeking(boolean isSeeking) 
	{
		mSrcDataSource.notifySeeking(isSeeking);
	}

	@Override
	public void release() 
	{
		mSrcDataSource.release();
	}

	@Override
	public byte[] readAt(long offset, long length) 
	{
		
		if (mDrmFail)
			return null;
		
		if (mDrm == null) {
			
			if (initDrm() == false) 
				return null;
		}
		
		byte[] mid = mSrcDataSource.readAt(offset + mHeadOffset, length);
		if (mid == null) {
			mError = mSrcDataSource.getReadAtError();
			return null;
		}
		
		// Unaligned offsets are padded to a 16-byte boundary: offset 37 gives noffset 5, so the
		// data is copied 5 bytes into a larger array and decrypted from position 32, then the 5
		// pad bytes are dropped.
		int noffset = (int)offset % 16;
		if (noffset != 0) {
			
			byte[] temp = new byte[mid.length + noffset];
			System.arraycopy(mid, 0, temp, noffset, mid.length);
			if (mDrm.readStream(temp, temp.length, temp, temp.length, (int)offset - noffset) < 0) {
				mError = new AacError(EnumError.DATA_BAD);
				return null;
			}
			System.arraycopy(temp, noffset, mid, 0, mid.length);
			return mid;
		}
		
		if (mDrm.readStream(mid, mid.length, mid, mid.length, (int)offset) < 0) {
			mError = new AacError(EnumError.DATA_BAD);
			return null;
		}
		
		mError = null;
		return mid;
	}
	
	/**
	 * Starts at 2048 bytes and grows by 2048 per attempt. A short read means the source ended
	 * without a header. Growth stops once size passes 327680, so the last attempt reads 329728
	 * bytes.
	 */
	private boolean initDrm()
	{
		int size = DRM_PER_SIZE;
		int headlen = 0;
		
		for (;;) {
			
			byte[] buf = mSrcDataSource.readAt(0, size);
			if (buf == null) {
				mError = mSrcDataSource.getReadAtError();
				return false;
			}
					
			if ((headlen = aac.getHeaderLength(buf, buf.length)) > 0) {
				
				mDrm = new aac();
				if (mDrm.initStream(buf, headlen, mToken, mToken.length) < 0) {
					
					ZLError err = mDrm.getOpenError();
					// DRM-specific error codes are passed through, the rest count as bad data
					switch (err.code) 
					{
					case 405:
					case 417:
					case 418:
					case 406:
					case 407:
						mError = new AacError(err);
						break;
					default:
						mError = new AacError(EnumError.DATA_BAD);
					}			
					mDrmFail = true;
					return false;
				}
						
				// Every later source read adds this length, so callers address content from 0 just
				// past the header.
				mHeadOffset = headlen;
				return true;
			}
					
			if (buf.length < size) {
				mError = new AacError(EnumError.DATA_BAD);
				mDrmFail = true;
				return false;
			}
					
			if (size > DRM_MAX_SIZE) {
				mError = new AacError(EnumError.DATA_BAD);
				mDrmFail = true;
				return false;
			}
					
			size += DRM_PER_SIZE;
		}		
	}
	
	public IAacDecodeDataSource getSrcDataSource()
	{
		return mSrcDataSource;
	}
}

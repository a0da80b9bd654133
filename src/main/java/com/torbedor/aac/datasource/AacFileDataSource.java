/*
 * Serves byte ranges from a local file opened read-only and records any failure for
 * getReadAtError. The file is closed at most once on release. The buffering, prepare, seeking and
 * cancel hooks do nothing.
 */
package com.torbedor.aac.datasource;

import com.torbedor.aac.player.AacError;
import com.torbedor.aac.player.EnumError;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;

public class AacFileDataSource implements IAacDecodeDataSource
{
	public AacError					mError;
	public RandomAccessFile			mFile;
    public boolean                  mRelease;

	public AacFileDataSource(String path) throws FileNotFoundException
	{
		mFile = new RandomAccessFile(path, "r");
	}
	
	@Override
	public void setBufferedCapicity(int capacity) 
	{		
	}
	
	@Override
	public void notifyPrepareOK() 
	{	
	}
	
	@Override
	public AacError getReadAtError()
	{
		return mError;
	}
	
	@Override
	public byte[] readAt(long offset, long length)
	{	
		try {
			
			mError = null;
			mFile.seek(offset);	
			byte[] bytes = new byte[(int)length];
			// One read call may return fewer bytes than requested, for example near the end of the
			// file. The result is then trimmed to the count read, and -1 or 0 are reported as bad
			// data.
			int size = mFile.read(bytes);
			
			if (size == -1) {
				mError = new AacError(EnumError.DATA_BAD);
				return null;
			}
			
			if (size == 0) {
				mError = new AacError(EnumError.DATA_BAD);
				return null;
			}
			
			if (size != bytes.length) {
				
				byte[] real = new byte[size];
				System.arraycopy(bytes, 0, real, 0, real.length);
				bytes = null;
				return real;
			}
			return bytes;
 		} catch (IOException e) {
			e.printStackTrace();  
			// After release has set mRelease, a failing read is not reported as bad data; sharing
			// the lock with release orders this check against the close.
			synchronized (this) {
			    if (!mRelease)
				    mError = new AacError(EnumError.DATA_BAD);
			}
		} 
		return null;
	}

	@Override
	public void release()
	{
		synchronized (this) {
		
            if (mRelease)
                return;
            
            try {
                if (mFile != null)
                    mFile.close();
                mRelease = true;
            } catch (IOException e) {
                e.printStackTrace();
            }			
		}	
	}
	
	@Override
	public void cancelRead() 
	{
	}

	@Override
	public void resumeRead() 
	{
	}
	
	@Override
	public void notifySeeking(boolean isSeeking) 
	{
		
	}
}

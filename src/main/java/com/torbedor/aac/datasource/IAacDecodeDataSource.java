package com.torbedor.aac.datasource;

import com.torbedor.aac.player.AacError;

/**
 * Where the decoder reads the AAC stream from: a file, the network, or a DRM wrapper of either.
 */
public interface IAacDecodeDataSource
{
	public void setBufferedCapicity(int capacity);
	public void notifyPrepareOK();
	/** The reason of the last failed readAt, or null. */
	public AacError getReadAtError();
	public void cancelRead();
	public void resumeRead();
	public void notifySeeking(boolean isSeeking);
	public void release();
	/** Returns the bytes at offset, or null with the reason left for getReadAtError. */
	public byte[] readAt(long offset, long length);
}

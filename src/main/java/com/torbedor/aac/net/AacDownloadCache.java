/*
 * Buffers a downloaded byte stream in memory as fixed-size blocks (8 KB and 400 blocks by
 * default), starting at the absolute offset mBlockOffset. A writer calls writeData repeatedly and
 * then writeOver once. Readers pass absolute offsets to readData and get SUCESS_READ, WAIT_READ
 * when the bytes have not arrived yet, or BEYOND_READ when they lie outside the window. trimData
 * drops front blocks once the list is full, sliding the window forward, and copyAsHead shares the
 * leading blocks in a new cache.
 */
package com.torbedor.aac.net;

import android.annotation.SuppressLint;

import java.util.ArrayList;

public class AacDownloadCache {

	/**
	 * Result codes returned by readData.
	 */
	public static int SUCESS_READ = 0;
	public static int BEYOND_READ = 1;
	public static int WAIT_READ = 2;

	public ArrayList<byte[]> mDataBlocks;
	public int mBlockOffset;
	public int mBlockSize;
	public int mBlockMaxCount;
	public boolean mWriteOver;
	/**
	 * Valid bytes in the final block after writeOver.
	 */
	public int mLastBlockSize;
	/**
	 * Block currently being filled; it joins mDataBlocks only when full or at writeOver.
	 */
	public byte[] mCacheBlockData;
	public int mCacheBlockSize;

	public AacDownloadCache(int offset) {
		this(offset, 8 * 1024, 400);
	}

	public AacDownloadCache(int offset, int blockSize, int maxBlockCount) {
		mBlockOffset = offset;
		mBlockSize = blockSize;
		mBlockMaxCount = maxBlockCount;
		mDataBlocks = new ArrayList<byte[]>();
		initCacheBlockData();
	}

	private void initCacheBlockData() {
		mCacheBlockData = new byte[mBlockSize];
		mCacheBlockSize = 0;
	}

	/**
	 * Copies into the current block. When the data would fill it, the block is appended and a new
	 * one is started. Returns 0 once the list is at mBlockMaxCount.
	 */
	private int pushData(byte[] data, int off, int len) {
		int leftLen = mCacheBlockData.length - mCacheBlockSize;
		int pushLen = len - off;
		if (pushLen < leftLen) {
			System.arraycopy(data, off, mCacheBlockData, mCacheBlockSize,
					pushLen);
			mCacheBlockSize += pushLen;
			return pushLen;
		} else {
			if (mDataBlocks.size() >= mBlockMaxCount) {
				return 0;
			}
			System.arraycopy(data, off, mCacheBlockData, mCacheBlockSize,
					leftLen);
			mDataBlocks.add(mCacheBlockData);
			initCacheBlockData();
			return leftLen;
		}
	}

	public int getOffset() {
		return mBlockOffset;
	}

	/**
	 * Returns the number of bytes accepted, which is less than requested once the block limit is
	 * hit.
	 */
	public int writeData(byte[] data, int off, int len) {
		if (mWriteOver) {
			throw new IllegalStateException("write data after write over.");
		}

		int allWrite = 0;
		while (allWrite < len) {
			int write = pushData(data, off + allWrite, len);
			if (write == 0) {
				break;
			}
			allWrite += write;
		}
		return allWrite;
	}

	public void writeOver() {
		if (mWriteOver) {
			throw new IllegalStateException("invoke writeOver twice.");
		}

		// A partly filled block becomes the last block. With none, the last appended block is
		// full, so its size is mBlockSize.
		if (mCacheBlockSize > 0) {
			mDataBlocks.add(mCacheBlockData);
			mLastBlockSize = mCacheBlockSize;
		} else {
			mLastBlockSize = mBlockSize;
		}
		mWriteOver = true;
	}

	@SuppressLint("DefaultLocale")
	/**
	 * 读取 {buff.length} 个字节,读取成功返回SUCESS_READ
	 */
	public int readData(int offset, byte[] buff) {
		if (offset < mBlockOffset) {
			return BEYOND_READ;
		}

		// Example with base 0 and 8192-byte blocks: offset 8000 with a 400-byte buffer gives
		// first=0 and last=8399/8192=1.
		final int firstBlockIndex = (offset - mBlockOffset) / mBlockSize;
		final int lastBlockIndex = (offset + buff.length - 1 - mBlockOffset)
				/ mBlockSize;

		if (firstBlockIndex >= mBlockMaxCount
				|| lastBlockIndex >= mBlockMaxCount) {
			return BEYOND_READ;
		}

		if (firstBlockIndex >= mDataBlocks.size()
				|| lastBlockIndex >= mDataBlocks.size()) {

			// A gap of up to 128 KB waits for the download: 16 missing 8 KB blocks give exactly
			// 131072 and WAIT_READ, while 17 give BEYOND_READ.
			if ((firstBlockIndex - mDataBlocks.size()) * mBlockSize > 128 * 1024) {
				return BEYOND_READ;
			}

			return WAIT_READ;
		}
		final int firstBlockOffset = (offset - mBlockOffset) % mBlockSize;
		final int lastBlockOffset = (offset + buff.length - 1 - mBlockOffset)
				% mBlockSize;
		// After writeOver, a read reaching past the valid bytes of the final block returns
		// WAIT_READ.
		if (mWriteOver && lastBlockIndex + 1 == mDataBlocks.size()) {
			if (lastBlockOffset >= mLastBlockSize) {
				return WAIT_READ;
			}
		}
		if (firstBlockIndex == lastBlockIndex) {
			if (lastBlockOffset - firstBlockOffset + 1 != buff.length) {
				throw new IllegalStateException(String.format(
						"firstBlockOffset:%d, lastBlockOffset:%d, buffLen:%d",
						firstBlockOffset, lastBlockOffset, buff.length));
			}
			System.arraycopy(mDataBlocks.get(firstBlockIndex),
					firstBlockOffset, buff, 0, buff.length);
		} else {
			// Copies the tail of the first block, all middle blocks, then the head of the last
			// block.
			byte[] urlBlock = mDataBlocks.get(firstBlockIndex);
			int copyLen = urlBlock.length - firstBlockOffset;
			System.arraycopy(urlBlock, firstBlockOffset, buff, 0, copyLen);
			int buffOff = copyLen;
			for (int i = firstBlockIndex + 1; i < lastBlockIndex; i++) {
				urlBlock = mDataBlocks.get(i);
				copyLen = urlBlock.length;
				System.arraycopy(urlBlock, 0, buff, buffOff, copyLen);
				buffOff += copyLen;
			}
			urlBlock = mDataBlocks.get(lastBlockIndex);
			copyLen = lastBlockOffset + 1;
			System.arraycopy(urlBlock, 0, buff, buffOff, copyLen);
			buffOff += copyLen;
			if (buffOff != buff.length) {
				throw new IllegalStateException(String.format(
						"buffOff:%d,BuffLen:%d", buffOff, buff.length));
			}
		}
		return SUCESS_READ;
	}

	/**
	 * Trims only while writing and only when all blocks are used. It keeps a third of the blocks
	 * before the trim offset: with 400 blocks and trimOffset in block 200, it drops 67 blocks and
	 * the base grows by 67*8192.
	 */
	public boolean trimData(int trimOffset) {
		if (mWriteOver) {
			return false;
		}

		if (mDataBlocks.size() < mBlockMaxCount) {
			return false;
		}

		if (trimOffset < mBlockOffset) {
			return false;
		}

		final int trimBlockIndex = (trimOffset - mBlockOffset) / mBlockSize;
		int keepBlockSize = mBlockMaxCount * 1 / 3;

		if (trimBlockIndex <= keepBlockSize) {
			return false;
		}

		int count = trimBlockIndex - keepBlockSize;
		if (count > mDataBlocks.size()) {
			count = mDataBlocks.size();
		}
		mBlockOffset += count * mBlockSize;
		for (int i = 0; i < count; i++) {
			mDataBlocks.remove(0);
		}

		return true;
	}

	/**
	 * 截取头部size个字节,以block为单位，如果size不能被mBlockSize整除，则向上取整。
	 * 
	 * @param size
	 *            要截取的字节数
	 */
	public AacDownloadCache copyAsHead(int size) {
		// Works only while the window starts at 0. The new cache holds the same byte arrays, not
		// copies. Size 10000 with 8192-byte blocks takes 2 blocks.
		if (mBlockOffset != 0) {
			return null;
		}
		AacDownloadCache cache = new AacDownloadCache(mBlockOffset, mBlockSize,
				mBlockMaxCount);

		int blockSize = size / mBlockSize;
		if (size % mBlockSize != 0) {
			blockSize += 1;
		}

		for (int i = 0; i < blockSize; i++) {
			cache.mDataBlocks.add(mDataBlocks.get(i));
		}
		cache.mWriteOver = mWriteOver;
		// If the copy stops before the source's end, its last block is full.
		cache.mLastBlockSize = blockSize < mDataBlocks.size() ? mBlockSize
				: mLastBlockSize;
		return cache;
	}

	/**
	 * Returns true only when the block holding the last requested byte is not written yet. A full
	 * cache or an offset before the window returns false.
	 */
	public boolean needWaitEnoughDataToPlay(int offset, int length) {
		if (mDataBlocks.size() == mBlockMaxCount) {
			return false;
		}
		if (offset < mBlockOffset) {
			return false;
		}
		int lastOff = offset + length - 1;
		int index = (lastOff - mBlockOffset) / mBlockSize;
		return mDataBlocks.size() <= index;
	}
}

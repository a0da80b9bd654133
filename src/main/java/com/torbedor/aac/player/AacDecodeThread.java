package com.torbedor.aac.player;

import com.torbedor.aac.datasource.IAacDecodeDataSource;

import java.util.Arrays;

/**
 * Reads the ADTS frames of the data source one by one, decodes each with the native decoder and
 * hands the PCM to the listener. It shares the player's lock and, like the player, starts paused.
 * A full listener (onWriteFrame returns false) makes it wait until resumeDecode.
 */
public class AacDecodeThread extends Thread {
    public interface IDecodeListener {
        boolean onWriteFrame(AacDecodeThread thread, AacFrame frame);

        void onDecodeComplete(AacDecodeThread thread);

        void onDecodeError(AacDecodeThread thread, AacError error);
    }

    public static final int HEADER_SIZE = 7;
    // 1024 samples a frame, 2 channels, 16 bit
    public static final int PCM_SIZE = 1024 * 2 * 2;
    public static final int WAIT_NET_TIME = 100;
    public static final int[] SAMPLE_RATES = {96000, 88200, 64000, 48000, 44100, 32000, 24000,
            22050, 16000, 12000, 11025, 8000, 7350};

    public final Object mLock;
    public AacDecoder mDecoder;
    public IAacDecodeDataSource mDataSource;
    public IDecodeListener mListener;
    public boolean mPause = true;
    public boolean mStop;
    public int mSeekSecond = -1;
    public long mOffset;
    public long mTimeUs;
    public AacError mReadError;

    public AacDecodeThread(Object lock, AacDecoder decoder, IAacDecodeDataSource dataSource) {
        mLock = lock;
        mDecoder = decoder;
        mDataSource = dataSource;
        setName("AacDecodeThread");
        start();
    }

    public void setDecodeListener(IDecodeListener listener) {
        mListener = listener;
    }

    public void pauseDecode() {
        synchronized (mLock) {
            mPause = true;
        }
    }

    public void resumeDecode() {
        synchronized (mLock) {
            mPause = false;
            mLock.notifyAll();
        }
    }

    public void seekTo(int second) {
        synchronized (mLock) {
            mSeekSecond = second;
            mLock.notifyAll();
        }
    }

    public void stopDecode() {
        synchronized (mLock) {
            mStop = true;
            mLock.notifyAll();
        }
        mDataSource.cancelRead();
    }

    @Override
    public void run() {
        AacFrame frame = null;
        boolean ended = false;
        long skipUntilUs = 0;
        for (;;) {
            synchronized (mLock) {
                if (mStop) {
                    return;
                }
                // A seek decodes again from the start, skipping the frames before the second.
                if (mSeekSecond >= 0) {
                    skipUntilUs = mSeekSecond * 1000000L;
                    mSeekSecond = -1;
                    mOffset = 0;
                    mTimeUs = 0;
                    frame = null;
                    ended = false;
                }
                if (mPause || ended || (frame != null && !mListener.onWriteFrame(this, frame))) {
                    waitLock(0);
                    continue;
                }
                frame = null;
            }

            byte[] data = readFrame();
            synchronized (mLock) {
                if (mStop || mSeekSecond >= 0) {
                    continue;
                }
                if (data == null) {
                    ended = true;
                    if (mReadError == null) {
                        mListener.onDecodeComplete(this);
                    } else {
                        mListener.onDecodeError(this, mReadError);
                    }
                    continue;
                }
            }

            int rate = SAMPLE_RATES[Math.min((data[2] >> 2) & 0x0F, SAMPLE_RATES.length - 1)];
            long timeUs = mTimeUs;
            mOffset += data.length;
            mTimeUs += 1024 * 1000000L / rate;
            if (timeUs < skipUntilUs) {
                continue;
            }
            byte[] pcm = new byte[PCM_SIZE];
            int size = mDecoder.decode(data, data.length, pcm);
            if (size < 0) {
                synchronized (mLock) {
                    ended = true;
                    mListener.onDecodeError(this, new AacError(EnumError.DATA_BAD));
                }
                continue;
            }
            frame = new AacFrame(Arrays.copyOf(pcm, size), timeUs / 1000);
        }
    }

    /**
     * Reads the frame at mOffset. Null with mReadError null is the end of the stream: no more data
     * at a frame boundary after the first frame. Null is also returned on stop or seek.
     */
    private byte[] readFrame() {
        mReadError = null;
        byte[] head = read(mOffset, HEADER_SIZE);
        if (head == null || head.length < HEADER_SIZE) {
            if (mOffset > 0 && (head != null || mReadError == null || mReadError.mError == EnumError.DATA_BAD)) {
                mReadError = null;
            } else if (mReadError == null) {
                mReadError = new AacError(EnumError.DATA_BAD);
            }
            return null;
        }
        int length = ((head[3] & 0x03) << 11) | ((head[4] & 0xFF) << 3) | ((head[5] & 0xFF) >> 5);
        if ((head[0] & 0xFF) != 0xFF || (head[1] & 0xF0) != 0xF0 || length <= HEADER_SIZE) {
            mReadError = new AacError(EnumError.DATA_BAD);
            return null;
        }
        byte[] data = read(mOffset, length);
        if (data != null && data.length < length) {
            mReadError = new AacError(EnumError.DATA_BAD);
            return null;
        }
        return data;
    }

    /**
     * Reads from the data source, waiting while the network data has not come yet or the read is
     * cancelled. Returns null on failure (mReadError set), on stop and on seek.
     */
    private byte[] read(long offset, int length) {
        for (;;) {
            byte[] data = mDataSource.readAt(offset, length);
            if (data != null) {
                return data;
            }
            AacError error = mDataSource.getReadAtError();
            synchronized (mLock) {
                if (mStop || mSeekSecond >= 0) {
                    return null;
                }
                if (error == null || (error.mError != EnumError.WAIT_NET_DATA
                        && error.mError != EnumError.READ_AT_CANCEL)) {
                    mReadError = error;
                    return null;
                }
                waitLock(WAIT_NET_TIME);
            }
        }
    }

    private void waitLock(long millis) {
        try {
            mLock.wait(millis);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
}

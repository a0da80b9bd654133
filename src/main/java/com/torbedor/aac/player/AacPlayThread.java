/*
 * Plays decoded AAC frames on an AudioTrack from its own thread, fed by an AacDecodeThread that
 * shares mLock. The decoder pushes frames into mFrames through onWriteFrame, up to CACHE_SIZE, and
 * wakes the player once BATCH_SIZE frames are queued. The player swaps out the whole list under
 * the lock and writes it to the track outside the lock. pause, resume, seekTo and stop change
 * mState and flags under the same lock, and the play loop rechecks them after every frame. The
 * thread starts paused, and listener callbacks run on the play thread while it holds mLock.
 */
package com.torbedor.aac.player;

import android.media.AudioTrack;
import android.util.Log;

import com.torbedor.aac.datasource.IAacDecodeDataSource;

import java.util.ArrayList;

// player wait -> decode write frame and notify player

public class AacPlayThread implements AacDecodeThread.IDecodeListener, Runnable {
    /**
     * Queue cap: onWriteFrame returns false to the decoder once this many frames are waiting.
     */
    public static final int CACHE_SIZE = 30;

    /**
     * Frames needed before the player takes a batch, unless decoding has finished or failed.
     */
    public static final int BATCH_SIZE = 5;

    public static final int STATE_PAUSE = 0;

    public static final int STATE_RESUME = 1;

    public static final int STATE_STOP = 2;

    public AudioTrack mTrack;

    public ArrayList<AacFrame> mFrames = new ArrayList<>();

    public AacDecodeThread mDecodeThread;

    public IPlayListener mListener;

    public final Object mLock = new Object();

    public boolean mDecodeComplete;

    public AacError mDecodeError;

    public int mState;

    /**
     * True while a batch is being written outside the lock. seekTo sets mBreakPlayLoop only in
     * that case, so the rest of the old batch is dropped after the current frame.
     */
    public boolean mBeginPlayLoop;

    public boolean mBreakPlayLoop;

    public interface IPlayListener {
        void onPlayFrame(AacPlayThread thread, long timestamp);

        void onPlayComplete(AacPlayThread thread);

        void onPlayError(AacPlayThread thread, AacError error);
    }

    public AacPlayThread(AacDecoder decoder, IAacDecodeDataSource dataSource, AudioTrack track) {
        mTrack = track;

        mDecodeThread = new AacDecodeThread(mLock, decoder, dataSource);
        mDecodeThread.setDecodeListener(this);

        mState = STATE_PAUSE;

        Thread playThread = new Thread(this);
        playThread.setName("AacPlayThread");
        playThread.start();
    }

    @Override
    public void run() {
        while (true) {
            final ArrayList<AacFrame> frames;
            synchronized (mLock) {
                if (mState == STATE_STOP) {
                    break;
                }

                if (mState == STATE_PAUSE) {
                    try {
                        mLock.wait();
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    continue;
                }

                if (mTrack == null) {
                    stop();
                    mListener.onPlayError(this, new AacError(EnumError.PLAYER_INIT_FAIL));
                    break;
                }

                // An empty queue ends playback only after decoding has finished or failed.
                // Completion is checked before the error.
                if (mFrames.size() == 0) {
                    if (mDecodeComplete) {
                        stop();
                        mListener.onPlayComplete(this);
                        break;
                    } else if (mDecodeError != null) {
                        stop();
                        mListener.onPlayError(this, mDecodeError);
                        break;
                    }
                }

                // Waits for a full batch, but a finished or failed decoder lets a partial batch
                // play. With 3 frames left and decoding complete, those 3 play and the next pass
                // reports completion.
                if (mFrames.size() < BATCH_SIZE
                        && !mDecodeComplete
                        && mDecodeError == null) {
                    try {
                        Log.e("MD_DEBUG", "player wait.");
                        mLock.wait();
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    continue;
                }

                // Swapping in a fresh list lets the decoder refill the queue while this batch
                // plays, and resumeDecode restarts it.
                frames = mFrames;
                mFrames = new ArrayList<>();
                mDecodeThread.resumeDecode();

                mBeginPlayLoop = true;
                mBreakPlayLoop = false;
            }

            for (int i = 0; i < frames.size(); i++) {
                AacFrame frame = frames.get(i);
                // Written outside the lock, so this write cannot hold up onWriteFrame or the
                // control methods. A negative count is an AudioTrack error code.
                int writeCount = mTrack.write(frame.frameData, 0, frame.frameData.length);

                synchronized (mLock) {
                    if (mState == STATE_STOP) {
                        return;
                    }

                    // On pause the thread waits and keeps the rest of the batch. When it wakes,
                    // playback continues with the remaining frames.
                    while (mState == STATE_PAUSE) {
                        try {
                            mLock.wait();
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }

                    if (mState == STATE_STOP) {
                        return;
                    }

                    // A seek happened during this batch, so its remaining frames are stale and
                    // skipped.
                    if (mBreakPlayLoop) {
                        break;
                    } else {
                        if (writeCount >= 0) {
                            mListener.onPlayFrame(this, frame.frameTimeStamp);
                        } else {
                            stop();
                            mListener.onPlayError(this, new AacError(EnumError.DATA_BAD));
                            return;
                        }
                    }
                }
            }

            synchronized (mLock) {
                mBeginPlayLoop = false;
            }
        }
    }

    @Override
    public boolean onWriteFrame(AacDecodeThread thread, AacFrame frame) {
        synchronized (mLock) {
            if (mFrames.size() >= CACHE_SIZE) {
                return false;
            }

            mFrames.add(frame);

            if (mFrames.size() >= BATCH_SIZE) {
                mLock.notifyAll();
            }

            return true;
        }
    }

    @Override
    public void onDecodeComplete(AacDecodeThread thread) {
        synchronized (mLock) {
            mDecodeComplete = true;

            mLock.notifyAll();
        }
    }

    @Override
    public void onDecodeError(AacDecodeThread thread, AacError error) {
        synchronized (mLock) {
            mDecodeError = error;

            mLock.notifyAll();
        }
    }

    /**
     * Must be set before resume: the play loop calls mListener without a null check.
     */
    public void setPlayListener(IPlayListener listener) {
        mListener = listener;
    }

    /**
     * Only a playing thread can pause. The play thread notices at its next state check and waits.
     */
    public void pause() {
        synchronized (mLock) {
            if (mState != STATE_RESUME) return;

            if (mTrack != null) {
                mTrack.pause();
            }

            mDecodeThread.pauseDecode();

            mState = STATE_PAUSE;
        }
    }

    public void resume() {
        synchronized (mLock) {
            if (mState != STATE_PAUSE) return;

            if (mTrack != null) {
                mTrack.play();
            }

            mDecodeThread.resumeDecode();

            mState = STATE_RESUME;
            mLock.notifyAll();
        }
    }

    /**
     * Drops queued frames and the end and error flags so the play loop waits for frames decoded
     * from the new position.
     */
    public void seekTo(int second) {
        synchronized (mLock) {
            if (mState == STATE_STOP) {
                return;
            }

            mFrames.clear();
            mDecodeComplete = false;
            mDecodeError = null;
            mDecodeThread.seekTo(second);

            if (mBeginPlayLoop) {
                mBreakPlayLoop = true;
            }
        }
    }

    /**
     * Calling it again does nothing. The play thread also calls it while holding mLock, which
     * works because Java monitors are reentrant.
     */
    public void stop() {
        synchronized (mLock) {
            if (mState == STATE_STOP) {
                return;
            }

            mDecodeThread.stopDecode();

            if (mTrack != null) {
                mTrack.release();
            }

            mState = STATE_STOP;

            mLock.notifyAll();
        }
    }
}

/*
 * Copies a video's audio and video tracks into a new mp4 in dstDir on a background thread, without
 * re-encoding, and reports to the callback through a Handler on the main looper. compress starts
 * the thread and returns at once with a task whose cancel only sets a shared AtomicBoolean, which
 * the copy loop checks before each sample. The worker reads duration and rotation first, posts
 * onStart, copies samples until the source ends or the flag is set, and then posts one of
 * onSuccess, onCanceled or onFailed. Output that did not finish is deleted before that last
 * callback.
 */
package unnamed;

import android.content.Context;
import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaMetadataRetriever;
import android.media.MediaMuxer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.nio.ByteBuffer;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * A plain stand-in for the shrinking of videos before upload (no transcoder here). The video is
 * rewritten into an mp4 of its own in dstDir, track by track (no re-encoding), which drops
 * everything that is not audio or video; the callbacks come on the main thread.
 */
public class VideoCompressor {
    /** A transcode of one video that is running; cancel stops it and drops its output. */
    public interface TranscodeTask {
        void cancel();
    }

    public interface CompressCallback {
        /** bundle holds "video_duration" (ms) when the source could be read. */
        void onStart(Bundle bundle);

        void onSuccess(String dstPath);

        void onFailed();

        void onCanceled();
    }

    /**
     * rotation is added to the source's own rotation; compressOption is the account's compress
     * preset (0: default), which a track copy keeps as it is.
     */
    public static TranscodeTask compress(Context context, final String srcPath, final String dstDir, final int rotation,
                                         final CompressCallback callback, final int compressOption) {
        // Every callback is posted through this handler, so the caller gets it on the main thread
        // whichever thread called compress.
        final Handler main = new Handler(Looper.getMainLooper());
        // Shared by the returned task and the worker; it is set once and never cleared.
        final AtomicBoolean cancelled = new AtomicBoolean();
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Named after the current time in milliseconds; it is deleted again below unless
                // the copy succeeds.
                final File dst = new File(dstDir, "compressed_" + System.currentTimeMillis() + ".mp4");
                MediaExtractor extractor = new MediaExtractor();
                MediaMuxer muxer = null;
                // Becomes true only when the loop ends and stop returns without a cancel; any
                // exception leaves it false.
                boolean ok = false;
                try {
                    MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                    String duration;
                    String srcRotation;
                    try {
                        retriever.setDataSource(srcPath);
                        duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                        srcRotation = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION);
                    } finally {
                        retriever.release();
                    }
                    final Bundle bundle = new Bundle();
                    // A missing duration is reported as 0; a non-numeric one throws, which ends in
                    // onFailed without onStart ever being posted.
                    bundle.putLong("video_duration", duration == null ? 0 : Long.parseLong(duration));
                    // Both posts go through the same handler, so onStart always reaches the main
                    // thread before the final callback.
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onStart(bundle);
                        }
                    });
                    Logger2.debug("Video Compress", "preset " + compressOption);
                    extractor.setDataSource(srcPath);
                    muxer = new MediaMuxer(dst.getPath(), MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
                    // Must be set before muxer.start. The source rotation plus the extra one,
                    // wrapped at 360: a source at 270 with rotation 180 gives 450 % 360 = 90.
                    muxer.setOrientationHint(((srcRotation == null ? 0 : Integer.parseInt(srcRotation)) + rotation) % 360);
                    // Maps extractor track index to muxer track index; other tracks keep -1 and
                    // are never selected, so the extractor yields no samples from them.
                    int[] map = new int[extractor.getTrackCount()];
                    for (int i = 0; i < map.length; i++) {
                        MediaFormat format = extractor.getTrackFormat(i);
                        String mime = format.getString(MediaFormat.KEY_MIME);
                        map[i] = -1;
                        if (mime != null && (mime.startsWith("video/") || mime.startsWith("audio/"))) {
                            extractor.selectTrack(i);
                            map[i] = muxer.addTrack(format);
                        }
                    }
                    muxer.start();
                    ByteBuffer buffer = ByteBuffer.allocate(4 * 1024 * 1024);
                    MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
                    // Samples come interleaved across all selected tracks; the flag is checked
                    // once per sample.
                    while (!cancelled.get()) {
                        info.size = extractor.readSampleData(buffer, 0);
                        if (info.size < 0) {
                            break;
                        }
                        info.offset = 0;
                        info.presentationTimeUs = extractor.getSampleTime();
                        // Only the sync bit is carried over, as the muxer's key-frame flag; other
                        // extractor flags are dropped.
                        info.flags = (extractor.getSampleFlags() & MediaExtractor.SAMPLE_FLAG_SYNC) != 0
                                ? MediaCodec.BUFFER_FLAG_KEY_FRAME : 0;
                        muxer.writeSampleData(map[extractor.getSampleTrackIndex()], buffer, info);
                        extractor.advance();
                    }
                    // stop runs after a cancel too, so the muxer is closed before the file is
                    // deleted.
                    muxer.stop();
                    // Checked after stop, so a cancel that lands during the last sample or stop
                    // still counts as cancelled.
                    ok = !cancelled.get();
                } catch (Exception e) {
                    Logger2.logException(e);
                } finally {
                    extractor.release();
                    if (muxer != null) {
                        try {
                            // Errors from release are swallowed so the deletion and the final
                            // callback below still run.
                            muxer.release();
                        } catch (Exception ignored) {
                        }
                    }
                }
                if (!ok) {
                    dst.delete();
                }
                // Copied into a final local so the anonymous Runnable can capture it.
                final boolean success = ok;
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        if (success) {
                            callback.onSuccess(dst.getPath());
                        } else if (cancelled.get()) {
                            callback.onCanceled();
                        } else {
                            callback.onFailed();
                        }
                    }
                });
            }
        }).start();
        return new TranscodeTask() {
            @Override
            public void cancel() {
                // Only raises the flag; the worker reports onCanceled, or onSuccess if it had
                // already finished.
                cancelled.set(true);
            }
        };
    }
}

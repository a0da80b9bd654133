package com.torbedor.aac.player;

/** One decoded frame: PCM bytes for the AudioTrack and its start time in milliseconds. */
public class AacFrame {
    public byte[] frameData;
    public long frameTimeStamp;

    public AacFrame(byte[] frameData, long frameTimeStamp) {
        this.frameData = frameData;
        this.frameTimeStamp = frameTimeStamp;
    }
}

package com.torbedor.aac.player;

/**
 * Java side of the native AAC decoder (library "aacdecoder").
 */
public class AacDecoder {
    static {
        System.loadLibrary("aacdecoder");
    }

    /**
     * Decodes one ADTS frame (len bytes of in) into 16-bit PCM in out; returns the number of PCM
     * bytes, or a negative value for bad data.
     */
    public native int decode(byte[] in, int len, byte[] out);
}

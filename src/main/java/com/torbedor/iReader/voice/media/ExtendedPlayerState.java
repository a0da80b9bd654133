/*
 * Adds a buffering state, 0x05, after the five state codes inherited from PlayerState.
 */
package com.torbedor.iReader.voice.media;

public class ExtendedPlayerState extends PlayerState {

    public static final int BUFFERING=0x05;
}

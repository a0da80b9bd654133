/*
 * Integer codes for player states, running from STOPED at 0x00 to PAUSED at 0x04, with BUFFERING
 * added in ExtendedPlayerState.
 */
package com.torbedor.iReader.voice.media;

public class PlayerState {

    public static final int STOPED=0x00;
    public static final int PREPARING=0x01;
    public static final int PREPARED=0x02;
    public static final int PLAYING=0x03;
    public static final int PAUSED=0x04;


}

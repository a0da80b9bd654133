package com.torbedor.aac.player;

/** Kinds of AAC playback failures. */
public enum EnumError {
    PLAYER_INIT_FAIL,
    DATA_BAD,
    READ_AT_CANCEL,
    WAIT_NET_DATA,
    NET_CONNECT_FAIL
}

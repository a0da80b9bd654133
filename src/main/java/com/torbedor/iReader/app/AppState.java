package com.torbedor.iReader.app;

/**
 * How far the reader has come in this run: 0 not opened, 1 opened, 2 shelf shown.
 */
public class AppState {
    private static int sOpenState;

    public static int getOpenState() {
        return sOpenState;
    }

    public static void setOpenState(int state) {
        sOpenState = state;
    }
}

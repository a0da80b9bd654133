package com.torbedor.iReader.online.ui;

import android.os.Bundle;

import com.torbedor.iReader.online.FeeManager;

/**
 * The fee (order) page: an online page opened by the reader when a chapter must be paid for.
 */
public class ActivityFee extends ActivityOnline {

    /** Drops a fee left pending by an earlier fee page. */
    public static void reset() {
        FeeManager.getInstance().cancel();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        FeeManager.getInstance().start();
        super.onCreate(savedInstanceState);
    }

    @Override
    public void finish() {
        FeeManager.getInstance().cancel();
        super.finish();
    }
}

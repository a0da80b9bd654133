package com.torbedor.iReader.app;

/**
 * Shared preference keys of the reader.
 */
public class CONSTANT {
    /** How often the reader has been started. */
    public static final String IREADER_RUN_TIMES = "ireader_run_times";
}

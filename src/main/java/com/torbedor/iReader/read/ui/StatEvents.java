package com.torbedor.iReader.read.ui;

/**
 * The reader's statistics event names (the same as ReportConstants).
 */
public class StatEvents extends ReportConstants {
}
